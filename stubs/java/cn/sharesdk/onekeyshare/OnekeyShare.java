// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): collects the share content; show
// sends nothing anywhere and answers cancelled (onCancel) unless a test set a result with
// setTestShareResult.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {
    /** Action code of a share. */
    private static final int ACTION_SHARE = 9;

    private static Boolean testResult;

    private final HashMap<String, Object> content = new HashMap<String, Object>();
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Nothing to do: there is no single sign-on here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setComment(String comment) {
        content.put("comment", comment);
    }

    public void setSite(String site) {
        content.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        content.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * For tests: the next show answers completed (TRUE) or failed (FALSE) instead of cancelled.
     * Used once; null clears it.
     */
    public static synchronized void setTestShareResult(Boolean completed) {
        testResult = completed;
    }

    private static synchronized Boolean takeTestShareResult() {
        Boolean result = testResult;
        testResult = null;
        return result;
    }

    /** Answers on the main looper; nothing leaves the device. */
    public void show(Context context) {
        final PlatformActionListener target = callback;
        final Platform shareTo = platform == null ? null : ShareSDK.getPlatform(platform);
        final Boolean result = takeTestShareResult();
        final HashMap<String, Object> shared = new HashMap<String, Object>(content);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (result == null) {
                    target.onCancel(shareTo, ACTION_SHARE);
                } else if (result) {
                    target.onComplete(shareTo, ACTION_SHARE, shared);
                } else {
                    target.onError(shareTo, ACTION_SHARE, new Exception("share failed"));
                }
            }
        });
    }
}
