/*
 * Maps a push payload's "type" string to an in-app destination and starts it from the given
 * activity, reading any ids, URL or position that destination needs from the same Bundle. Several
 * types first check login state through AppSettings; when the user is logged out, they call
 * NomalActivityLauncher.openWithJumpType with 3 and a type-specific second value instead. The
 * boolean result tells the caller whether the bundle was acted on.
 */
package com.prinetra.services.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prinetra.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.request.ApiUrls;
import com.prinetra.ui.nav.NomalActivityLauncher;

public class PushActionDispatcher {

    /**
     * 推送动作分发
     *
     * @param bundle 推送消息携带的参数
     * @return true 说明处理了推送消息，false 则未处理
     */
    public static boolean dispatch(Activity activity, Bundle bundle) {
        // Types are compared as strings, so "10" is its own case; a missing or empty type skips
        // the switch and returns false.
        String type = bundle.getString("type", null);

        if (activity != null && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "0": {
                    //启动应用
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    activity.startActivity(intent);
                }
                break;
                case "1": {
                    //打开图书详情页，需要跟上图书id
                    String novelId = bundle.getString("novelid");
                    NomalActivityLauncher.openBookDetail(activity, 1, novelId, "");
                }
                break;
                case "2": {
                    //进入阅读器，需要跟上图书id和章节id
                    String novelid = bundle.getString("novelid");
                    String chapterid = bundle.getString("chapterid");
                    ReaderLauncher.startReader(activity, novelid, chapterid);
                }
                break;
                case "3": {
                    //进入充值页面
                    if (!AppSettings.getInstance().isLoggedIn()) {
                        NomalActivityLauncher.openWithJumpType(activity, 3, 1);
                    } else {
                        PayActivity.start(activity);
                    }
                }
                break;
                case "4": {
                    //跳转到全局链接的地址
                    String url = bundle.getString("url");
                    String title = bundle.getString("title");
                    // Without a url nothing opens, yet the case still returns true; a missing
                    // title becomes an empty string.
                    if (!TextUtils.isEmpty(url)) {
                        NomalActivityLauncher.openUrlPage(activity, url, (title==null)?"":title);
                    }
                }
                break;
                case "5": {
                    //跳转到排行榜，subposition 的值作为排行位置
                    String subposition = bundle.getString("subposition");
                    // A missing or non-numeric subposition leaves the rank position at 0; for
                    // example, "abc" is caught, its stack trace printed, and 0 is used.
                    int position =0;
                    if(subposition !=null) {
                        try {
                            position = Integer.parseInt(subposition);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    NomalActivityLauncher.openWithRankPosition(activity, 24, position);

                }
                break;
                case "6": {
                    NomalActivityLauncher.openDiscountList(activity, 1);
                }
                break;
                case "7": {
                    //特价书列表
                    NomalActivityLauncher.openTagList(activity, activity.getString(R.string.cheap_book), "0_0_0_0_2_8");
                }
                break;
                case "8": {
                    //未读章节列表
                    if (!AppSettings.getInstance().isLoggedIn()) {
                        NomalActivityLauncher.openWithJumpType(activity, 3, 7);
                    } else {
                        NomalActivityLauncher.openWithFrom(activity, 41,"notread");
                    }
                }
                break;
                case "9": {
                    if (!AppSettings.getInstance().isLoggedIn()) {
                        NomalActivityLauncher.openWithJumpType(activity, 3, 6);
                    } else {
                        NomalActivityLauncher.openWithJumpType(activity, 37, 6);
                    }
                }
                break;
                case "10": { //跳到签到页
                    if (!AppSettings.getInstance().isLoggedIn()) {
                        NomalActivityLauncher.openWithJumpType(activity, 3, 3);
                    } else {
                        // A logged-in user opens the sign-in URL from ApiUrls with the localized
                        // title.
                        NomalActivityLauncher.openWebPage(activity, ApiUrls.signInUrl, activity.getString(R.string.qiandao));
                    }
                }
                break;

                // An unknown type is reported as unhandled, while every listed case returns true
                // even if it opened nothing.
                default: {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

}
