/*
 * Starts the single host activity WL_NomalActivity on a chosen screen. Each public open method
 * builds the Intent with buildIntent and stamps a screen number and title via setupIntent. It then
 * adds its own extras and calls startIntent, which launches the activity and applies the enter
 * transition. The screen numbers match ids registered in FragmentRegistry; for example 23 is
 * DiscountListFragment and 3 is LoginFragment. openRecommendJump and openBookJump turn an item's
 * jumptype into one of these launches, gating some targets on the login state held by AppSettings.
 */
package com.prinetra.ui.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.galtano.app.R;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_TuiJian;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.request.ApiUrls;
import com.prinetra.chapterpay.BookRecommendDialog;

import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.ToastUtils;

public class NomalActivityLauncher {

    /**
     * Every launch from this class targets the same activity; only the extras tell screens apart.
     */
    static final Intent buildIntent(Activity context) {
        return new Intent(context, WL_NomalActivity.class);
    }

    public static final void openWithType(Activity activity, int type) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, type, "");
        startIntent(activity, intent);
    }

    /**
     * Adds the rank tab index under key_rankpostion; openBookJump uses this with screen 24 and
     * position 0.
     */
    public static final void openWithRankPosition(Activity activity, int type, int position) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, type, "");
        intent.putExtra("key_rankpostion", position);
        startIntent(activity, intent);
    }

    /**
     * key_from carries a caller tag; both dispatchers pass "notread" for screen 41.
     */
    public static final void openWithFrom(Activity activity, int type, String from) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, type, "");
        intent.putExtra("key_from", from);
        startIntent(activity, intent);
    }

    /**
     * The title comes from the book_details string resource, and the book id goes under
     * key_bookid.
     */
    public static final void openBookDetail(Activity activity, int type, String novelid, String url) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, type, activity.getString(R.string.book_details));
        intent.putExtra("key_bookid", novelid);
        startIntent(activity, intent);
    }

    /**
     * The transition is applied right after startActivity so that it affects this launch.
     */
    static final void startIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
        ActivityTransitions.applyEnterTransition(activity);
    }

    /**
     * Opens screen 13 titled with the book name in 《》 brackets, passing the whole book object
     * under key_nomalbook.
     */
    public static final void openNovelBook(Activity context, Bean_Book book) {
        Intent intent = buildIntent(context);
        setupIntent(intent, 13, "《" + book.getBookname() + "》");
        intent.putExtra("key_nomalbook", book);
        // setFlags replaces any other flags; with SINGLE_TOP, if a WL_NomalActivity is already on
        // top, Android reuses it and delivers this Intent to it instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startIntent(context, intent);
    }

    /**
     * Dispatches a recommendation item on its jumptype, 0 to 9, and any other value shows the
     * need_updata toast; null input shows open_banner_error and returns. Targets that need login
     * open login screen 3 while logged out, with key_jumptype set to the original value. For
     * example jumptype 6 while logged out launches screen 3 with key_jumptype 6; while logged in
     * it opens screen 37.
     */
    public static final void openRecommendJump(Activity activity, Bean_TuiJian bookList) {
        if (bookList == null) {
            ToastUtils.showStatusToast(false, activity.getResources().getString(R.string.open_banner_error));
            return;
        }
        if (bookList.getJumptype() == 0) {
            // A novel id of "0" means no book, so nothing opens.
            if (!bookList.getNovelid().equals("0")) {
                NomalActivityLauncher.openBookDetail(activity, 1, bookList.getNovelid(), "");
            }
        } else if (bookList.getJumptype() == 1) {
            if (AppSettings.getInstance().isLoggedIn()) {
                PayActivity.start(activity);
            } else {
                NomalActivityLauncher.openWithJumpType(activity, 3, 1);
            }
        } else if (bookList.getJumptype() == 2) {//网页跳转
            // An empty url does nothing; a non-empty one opens screen 20 with no title.
            if (!bookList.getUrl().isEmpty()) {
                openUrlPage(activity, bookList.getUrl(), "");
            }
        } else if (bookList.getJumptype() == 3) {
            if (!AppSettings.getInstance().isLoggedIn()) {
                NomalActivityLauncher.openWithJumpType(activity, 3, 3);
            } else {
                NomalActivityLauncher.openWebPage(activity, ApiUrls.signInUrl, activity.getResources().getString(R.string.me_sign_in));
            }
        } else if (bookList.getJumptype() == 4) {
            // Needs both a real novel id and a real chapter id; if either is "0", the reader is
            // not opened.
            if (bookList.getNovelid().equals("0") || bookList.getChapterid().equals("0")) {
                return;
            }
            ReaderLauncher.startReader(activity, bookList.getNovelid(), bookList.getChapterid());
        } else if (bookList.getJumptype() == 5) {
            openDiscountList(activity, 1);
        } else if (bookList.getJumptype() == 6) {
            if (AppSettings.getInstance().isLoggedIn()) {
                openWithJumpType(activity, 37, 6);
            } else {
                openWithJumpType(activity, 3, 6);
            }
        } else if (bookList.getJumptype() == 7) {
            if (AppSettings.getInstance().isLoggedIn()) {
                openWithFrom(activity, 41, "notread");
            } else {
                openWithJumpType(activity, 3, 7);
            }
        } else if (bookList.getJumptype() == 8) {            //vip
            if (AppSettings.getInstance().isLoggedIn()) {
                openUrlPage(activity, ApiUrls.vipClassDescUrl, activity.getResources().getString(R.string.level));
            } else {
                openWithJumpType(activity, 3, 8);
            }
        } else if (bookList.getJumptype() == 9) {
            // jumptype 9 shows a vertically centred dialog built from the item itself instead of
            // opening a screen.
            BookRecommendDialog dialog = new BookRecommendDialog(activity);
            dialog.setGravity(Gravity.CENTER_VERTICAL);
            dialog.bindRecommend(bookList);
            dialog.show();
        } else {
            ToastUtils.showStatusToast(false, activity.getString(R.string.need_updata));
        }
    }

    /**
     * Follows the same dispatch as openRecommendJump, with four differences. Jumptype 2 uses the
     * book name as the page title. Jumptype 3 opens screen 21, and 4 opens rank screen 24 at
     * position 0. For jumptype 9 the dialog is bound to the book rather than to a recommendation.
     */
    public static final void openBookJump(Activity activity, Bean_Book bookList) {
        if (bookList == null) {
            ToastUtils.showStatusToast(false, activity.getString(R.string.open_banner_error));
            return;
        }
        if (bookList.getJumptype() == 0) {
            if (!bookList.getNovelid().equals("0")) {
                NomalActivityLauncher.openBookDetail(activity, 1, bookList.getNovelid(), "");
            }
        } else if (bookList.getJumptype() == 1) {
            if (AppSettings.getInstance().isLoggedIn()) {
                PayActivity.start(activity);
            } else {
                openWithJumpType(activity, 3, 1);
            }
        } else if (bookList.getJumptype() == 2) {//网页跳转
            if (!bookList.getUrl().isEmpty()) {
                openUrlPage(activity, bookList.getUrl(), bookList.getBookname());
            }
        } else if (bookList.getJumptype() == 3) {
            openWithType(activity, 21);
        } else if (bookList.getJumptype() == 4) {
            openWithRankPosition(activity, 24, 0);
        } else if (bookList.getJumptype() == 5) {
            openDiscountList(activity, 1);
        } else if (bookList.getJumptype() == 6) {
            if (AppSettings.getInstance().isLoggedIn()) {
                openWithJumpType(activity, 37, 6);
            } else {
                openWithJumpType(activity, 3, 6);
            }
        } else if (bookList.getJumptype() == 7) {
            if (AppSettings.getInstance().isLoggedIn()) {
                openWithFrom(activity, 41, "notread");
            } else {
                openWithJumpType(activity, 3, 7);
            }
        } else if (bookList.getJumptype() == 8) {            //vip
            if (AppSettings.getInstance().isLoggedIn()) {
                openUrlPage(activity, ApiUrls.vipClassDescUrl, activity.getResources().getString(R.string.level));
            } else {
                openWithJumpType(activity, 3, 8);
            }
        } else if (bookList.getJumptype() == 9) {
            BookRecommendDialog dialog = new BookRecommendDialog(activity);
            dialog.setGravity(Gravity.CENTER_VERTICAL);
            dialog.bindBook(bookList);
            dialog.show();
        } else {
            ToastUtils.showStatusToast(false, activity.getString(R.string.need_updata));
        }
    }

    /**
     * Opens screen 10 with the first string as the title and the second under key_more_tags;
     * openMoreTagsAlt opens the same screen with the same argument order but uses key_mores_tags.
     */
    public static final void openMoreTags(Activity activity, String moreTags, String urls) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 10, moreTags);
        intent.putExtra("key_more_tags", urls);
        startIntent(activity, intent);
    }

    /**
     * Opens screen 16; the three strings go, in order, under key_bookid, key_bookinfo and
     * key_bookissingleorder.
     */
    public static final void openBookOrder(Activity activity, String total, String singleid, String ths) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 16, "");
        intent.putExtra("key_bookid", total);
        intent.putExtra("key_bookinfo", singleid);
        intent.putExtra("key_bookissingleorder", ths);
        startIntent(activity, intent);
    }

    /**
     * Opens screen 4, registered to RegisterFragment, titled with user_reg; the flag travels as
     * key_from_login.
     */
    public static final void openLogin(Activity activity, boolean isTorder) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 4, activity.getString(R.string.user_reg));
        intent.putExtra("key_from_login", isTorder);
        startIntent(activity, intent);
    }

    /**
     * Opens screen 3, registered to LoginFragment, titled with user_login; the flag travels as
     * key_from_reg.
     */
    public static final void openRegister(Activity activity, boolean type) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 3, activity.getString(R.string.user_login));
        intent.putExtra("key_from_reg", type);
        startIntent(activity, intent);
    }

    /**
     * A null or empty title is stored as "", so key_title is always a non-null string; the screen
     * number is stored through ActivityTransitions.setSubType.
     */
    static final void setupIntent(Intent intent, int type, String title) {
        ActivityTransitions.setSubType(intent, type);
        intent.putExtra("key_title", TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * Opens screen 8; the int and the url go under key_lovetype and key_loveurl, and the last
     * argument becomes the title.
     */
    public static final void openLoveUrl(Activity context, int type, String moreTags, String moretitle) {
        Intent intent = buildIntent(context);
        setupIntent(intent, 8, moretitle);
        intent.putExtra("key_lovetype", type);
        intent.putExtra("key_loveurl", moreTags);
        startIntent(context, intent);
    }

    /**
     * key_jumptype records which jump led here; the dispatchers set it when opening login screen 3
     * and screen 37.
     */
    public static final void openWithJumpType(Activity activity, int type, int jumpType) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, type, "");
        intent.putExtra("key_jumptype", jumpType);
        startIntent(activity, intent);
    }

    /**
     * Opens screen 23; both dispatchers pass 1 under key_discountlist.
     */
    public static final void openDiscountList(Activity activity, int type) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 23, "");
        intent.putExtra("key_discountlist", type);
        startIntent(activity, intent);
    }

    public static final void openMoreTagsAlt(Activity activity, String moretitle, String moreTags) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 10, moretitle);
        intent.putExtra("key_mores_tags", moreTags);
        startIntent(activity, intent);
    }

    /**
     * Opens screen 27 with the int under key_plocation and no title.
     */
    public static final void openPosition(Activity activity, int type) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 27, "");
        intent.putExtra("key_plocation", type);
        startIntent(activity, intent);
    }

    /**
     * Screen 2 here and screen 17 in openBookSource receive the same two extras, key_bookid and
     * key_bookinfo.
     */
    public static final void openBookChapters(Activity activity, String novelid, String bookinfo, String moretitle) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 2, moretitle);
        intent.putExtra("key_bookid", novelid);
        intent.putExtra("key_bookinfo", bookinfo);
        startIntent(activity, intent);
    }

    public static final void openBookSource(Activity activity, String novelid, String bookinfo, String moretitle) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 17, moretitle);
        intent.putExtra("key_bookid", novelid);
        intent.putExtra("key_bookinfo", bookinfo);
        startIntent(activity, intent);
    }

    /**
     * Screen 33 uses key_mores_tags, the same key that openMoreTagsAlt sends to screen 10.
     */
    public static final void openTagList(Activity activity, String moretitle, String moreTags) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 33, moretitle);
        intent.putExtra("key_mores_tags", moreTags);
        startIntent(activity, intent);
    }

    /**
     * Opens screen 18 with only key_bookinfo as an extra.
     */
    public static final void openBookInfoPage(Activity activity, String bookinfo, String moretitle) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 18, moretitle);
        intent.putExtra("key_bookinfo", bookinfo);
        startIntent(activity, intent);

    }

    /**
     * The client object travels as a Serializable inside a Bundle merged into the Intent, so its
     * runtime type must be Serializable; the string goes as a separate extra.
     */
    public static final void openStoreRecommendList(Activity activity, String moreTitle, ListBean.GetuserstoretuijianClient getuserstoretuijianClient, String getuserstoretuijianClients) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 36, moreTitle);
        Bundle b = new Bundle();
        b.putSerializable("key_getuserstoretuijianClient", getuserstoretuijianClient);
        intent.putExtras(b);
        intent.putExtra("key_getuserstoretuijianClients", getuserstoretuijianClients);
        startIntent(activity, intent);
    }

    /**
     * Screen 34 receives key_nomal_urls (plural), unlike the three page openers below, which use
     * key_nomal_url.
     */
    public static final void openNomalUrls(Activity activity, String urls, String moretitle) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 34, moretitle);
        intent.putExtra("key_nomal_urls", urls);
        startIntent(activity, intent);
    }

    /**
     * openUrlPage, openWebPage and openHelpPage differ only in screen number: 20, 38 and 46.
     */
    public static final void openUrlPage(Activity activity, String urls, String title) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 20, title);
        intent.putExtra("key_nomal_url", urls);
        startIntent(activity, intent);
    }

    public static final void openWebPage(Activity activity, String urls, String title) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 38, title);
        intent.putExtra("key_nomal_url", urls);
        startIntent(activity, intent);
    }

    public static final void openHelpPage(Activity activity, String urls, String title) {
        Intent intent = buildIntent(activity);
        setupIntent(intent, 46, title);
        intent.putExtra("key_nomal_url", urls);
        startIntent(activity, intent);
    }
}
