/*
 * Robolectric tests of the app's web screens: the sign-in page, pages that post or load a URL, the
 * other-payment page and the rating page. A WebView shadow registered through the class's Config
 * records the URL and body of postUrl, so a test can read what a page posted and replay it with
 * fetch against the test server to check the returned page and the user's points. tap calls the
 * page's WebViewClient directly and returns the activity it started, after drain has emptied
 * earlier launches; assertIntercepts runs one fixed set of links through tap for each page type.
 * shownChoice yields the latest popup only while it shows and holds the choice dialog's close
 * button.
 */
package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.ApiUrls;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** N4–N6: the sign-in page, the generic web pages and the plain web page. */
@Config(shadows = WebPageJobsTest.PostingWebView.class)
public class WebPageJobsTest extends AppTest {

    /** Robolectric's WebView with postUrl recorded (its own shadow keeps loadUrl only). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both stay null until the page posts, and each later post overwrites them; N4 relies on
         * that to see the second post.
         */
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is decoded as UTF-8 so the tests can match its form fields as text.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    private static PostingWebView web(Activity activity, int id) {
        WebView view = (WebView) activity.findViewById(id);
        assertNotNull(view);
        // The cast holds because the class's Config makes PostingWebView the shadow of every
        // WebView.
        return (PostingWebView) Shadow.extract(view);
    }

    /** The texts of the status toasts shown so far. */
    private static List<String> toasts() {
        List<String> out = new ArrayList<String>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View v = t.getView();
            TextView text = v == null ? null : (TextView) v.findViewById(R.id.toast_content);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    private Data.User user() {
        synchronized (server.state()) {
            return server.state().byOpenid("op10001reader");
        }
    }

    /** The sign-in page as the shelf, the tasks and the pushes open it. */
    private ActivityController<WL_NomalActivity> openSignIn(WL_MainActivity main) throws Exception {
        // Opens the sign-in page through the same launcher call the app uses, then builds the
        // activity from the Intent it started; the settle gives the page time to post.
        NomalActivityLauncher.openWebPage(main, ApiUrls.signInUrl, "sign");
        Intent intent = nextStarted(WL_NomalActivity.class);
        ActivityController<WL_NomalActivity> c = Robolectric.buildActivity(WL_NomalActivity.class, intent).setup();
        settle(300);
        return c;
    }

    private static PopupWindow shownChoice() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup exists, when it is hidden, or when it is another popup.
        return p != null && p.isShowing() && p.getContentView().findViewById(R.id.btn_close_newuser_dialog_choice) != null ? p : null;
    }

    @Test
    public void N4_signInPagePostsTheDrawAndTheAdDoublesTheReward() throws Exception {
        login();
        WL_MainActivity main = startApp();
        ActivityController<WL_NomalActivity> page = openSignIn(main);
        PostingWebView web = web(page.get(), R.id.webview);
        // The page posts to the draw endpoint with the user's openid and adover=0 at the end.
        assertEquals("https://private.client.reader.example/v1708/login/h5/signindraw", web.postedUrl);
        assertTrue(web.postedData, web.postedData.contains("openid=op10001reader"));
        assertTrue(web.postedData, web.postedData.endsWith("&adover=0"));
        // The sign field must hold at least 16 lower-case hex digits and be followed by another
        // field.
        assertTrue(web.postedData.matches(".*&sign=[0-9a-f]{16,}&.*"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shownChoice() != null;
            }
        });

        int before = user().points;
        RewardedAd.setTestFill();
        // With a test fill, the close button plays the ad, and the page then posts again with
        // adover=1.
        seen(shownChoice().getContentView().findViewById(R.id.btn_close_newuser_dialog_choice)).performClick();
        settle(200);
        assertTrue(web.postedData, web.postedData.endsWith("&adover=1"));
        // Replaying that post gives the success page and 20 points.
        String html = fetch(web.postedUrl, web.postedData);
        assertTrue(html, html.contains("签到成功"));
        assertEquals(before + 20, user().points);

        // After the page is destroyed, the locally stored points must catch up with the server's
        // total.
        page.pause().stop().destroy();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppSettings.getInstance().getUserPointValue().equals(String.valueOf(user().points));
            }
        });
    }

    @Test
    public void N4_aGuestOnTheSignInPageIsOfferedTheSignIn() throws Exception {
        openSignIn(startApp()); // as home section 9 opens it, without a login
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shownChoice() != null;
            }
        });
    }

    @Test
    public void N4_signingInTwiceOnOneDayGivesTheAlreadySignedAnswer() throws Exception {
        login();
        WL_MainActivity main = startApp();
        ActivityController<WL_NomalActivity> first = openSignIn(main);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shownChoice() != null;
            }
        });
        // The confirm button posts without the ad (adover=0), and replaying it gives 10 points.
        seen(shownChoice().getContentView().findViewById(R.id.btn_confirm_newuser_dialog_choice)).performClick();
        PostingWebView web = web(first.get(), R.id.webview);
        assertTrue(web.postedData, web.postedData.endsWith("&adover=0"));
        int before = user().points;
        assertTrue(fetch(web.postedUrl, web.postedData).contains("签到成功"));
        assertEquals(before + 10, user().points);
        first.pause().stop().destroy();

        // A second open on the same day shows no choice popup; the replay answers already signed
        // and gives no points.
        ActivityController<WL_NomalActivity> second = openSignIn(main);
        settle(800);
        assertNull(shownChoice());
        web = web(second.get(), R.id.webview);
        String html = fetch(web.postedUrl, web.postedData);
        assertTrue(html, html.contains("今日已签到"));
        assertEquals(before + 10, user().points);
    }

    /** The next activity the app started, or null; earlier ones are dropped by {@link #drain()}. */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drain() {
        while (started() != null) {
            // drops what the app started before
        }
    }

    private static Intent tap(WebView view, String url, boolean handled) {
        drain();
        // The assertion message is the link, and the returned handled flag must match the expected
        // value.
        assertEquals(url, handled, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        // Null for links the client lets the WebView load itself.
        return started();
    }

    private static void assertScreen(Intent intent, int screen) {
        assertNotNull(intent);
        assertEquals(WL_NomalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(screen, intent.getIntExtra("zz_sub_type", 0));
    }

    /** The links a page's WebViewClient takes over (host = the client's page host), logged in. */
    private static void assertIntercepts(Activity page, int webViewId, String host) {
        WebView view = (WebView) page.findViewById(webViewId);
        // On each page type: the level link opens PayActivity, and the getpoint300 link opens sub
        // type 34 with the rating URL.
        assertEquals(PayActivity.class.getName(), tap(view, "http://" + host + "/level", true).getComponent().getClassName());
        Intent rate = tap(view, "http://" + host + "/getpoint300", true);
        assertScreen(rate, 34);
        assertTrue(rate.getStringExtra("key_nomal_urls").endsWith("/appcomment/?language=2"));
        Intent store = tap(view, "http://" + host + "/googlepayhelp", true);
        // The store help link opens the system app-details settings for the store's package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", store.getAction());
        assertEquals("package:com.android.vending", store.getDataString());
        assertScreen(tap(view, "http://" + host + "/getfulitask", true), 37);
        // Book links open sub type 1 with the id from the path; a query string does not change the
        // id.
        Intent book = tap(view, "http://m.readerapp.example/book/12", true);
        assertScreen(book, 1);
        assertEquals("12", book.getStringExtra("key_bookid"));
        assertEquals("12", tap(view, "http://m.readerapp.example/book/12?language=2", true).getStringExtra("key_bookid"));
        // The help-center link is not handled and starts nothing; a mailto link is handed out as
        // an ACTION_VIEW Intent.
        assertNull(tap(view, "http://m.reader.example/v1708/h5/helpcenter", false));
        Intent other = tap(view, "mailto:help@reader.example", true);
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("mailto:help@reader.example", other.getDataString());
    }

    /** The page shows one Back control, its own, and not the host's beside it. */
    private static void oneBack(Activity page, int back) throws Exception {
        seen(page.findViewById(back));
        // The host's own back button must stay hidden while the page shows its back button.
        assertFalse(page.findViewById(R.id.btn_back).isShown());
    }

    private static WL_NomalActivity open(Intent intent) throws Exception {
        WL_NomalActivity a = Robolectric.buildActivity(WL_NomalActivity.class, intent).setup().get();
        settle(300);
        return a;
    }

    @Test
    public void N5_webPagesPostOrLoadAndTakeOverTheirLinks() throws Exception {
        login();
        WL_MainActivity main = startApp();
        main.findViewById(R.id.d).performClick();
        settle(200);
        main.findViewById(R.id.user_read).performClick();
        WL_NomalActivity levels = open(nextStarted(WL_NomalActivity.class));
        // The levels page posts to the class-description endpoint with the user's openid, and its
        // title view stays hidden.
        PostingWebView web = web(levels, com.prinetra.R.id.web_show);
        assertEquals("https://private.client.reader.example/v1708/login/h5/getvipclassdesc", web.postedUrl);
        assertTrue(web.postedData, web.postedData.contains("openid=op10001reader"));
        assertTrue(fetch(web.postedUrl, web.postedData).contains("当前等级"));
        assertFalse(levels.findViewById(com.prinetra.R.id.title).isShown());
        assertIntercepts(levels, com.prinetra.R.id.web_show, "m.bookhost.example");
        oneBack(levels, com.prinetra.R.id.back);

        // offline, the error block reads its message once; its tap, once online, loads the page and hides both
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String help = "http://public.client.reader.example/v1708/h5/helpcenter?language=2";
        NomalActivityLauncher.openUrlPage(main, help, "help");
        WL_NomalActivity helpPage = open(nextStarted(WL_NomalActivity.class));
        View error = seen(helpPage.findViewById(com.prinetra.R.id.error));
        // The error block holds exactly one text, the load-failed message.
        assertEquals(Arrays.asList(helpPage.getString(com.prinetra.R.string.loading_loading_failed2)), BrowseTestSupport.texts(error));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        error.performClick();
        assertFalse(helpPage.findViewById(com.prinetra.R.id.title).isShown());
        // Once back online, the error tap loads the help URL into the WebView.
        assertEquals(help, web(helpPage, com.prinetra.R.id.web_show).getLastLoadedUrl());
        assertTrue(fetch(help, null).contains("帮助中心"));

        NomalActivityLauncher.openHelpPage(main, "http://pay.books.example/action/api_client/fasterpay?reqmethod=post", "pay");
        WL_NomalActivity otherPay = open(nextStarted(WL_NomalActivity.class));
        PostingWebView payWeb = web(otherPay, R.id.webPage);
        // With reqmethod=post the page posts to the URL without its query, and the body carries
        // language=2 among its fields.
        assertEquals("http://pay.books.example/action/api_client/fasterpay", payWeb.postedUrl);
        assertTrue(payWeb.postedData.contains("&language=2&"));
        assertTrue(fetch(payWeb.postedUrl, payWeb.postedData).contains("其他支付方式"));
        assertIntercepts(otherPay, R.id.webPage, "m.reader.example");
        oneBack(otherPay, R.id.back_button);

        WL_NomalActivity signIn = openSignIn(main).get();
        assertIntercepts(signIn, R.id.webview, "m.bookhub.example");
        oneBack(signIn, R.id.iv_back);
    }

    @Test
    public void N5_loggedOutPostPageAsksForLoginAndLinksLeadToLogin() throws Exception {
        WL_MainActivity main = startApp();
        NomalActivityLauncher.openUrlPage(main, ApiUrls.chargeUrl, "records");
        WL_NomalActivity page = open(nextStarted(WL_NomalActivity.class));
        PostingWebView web = web(page, com.prinetra.R.id.web_show);
        // Logged out, the page posts nothing; it shows the error view, and the title reads the
        // not-logged-in message.
        assertNull(web.postedUrl);
        assertEquals(View.VISIBLE, page.findViewById(com.prinetra.R.id.error).getVisibility());
        assertEquals(page.getString(com.prinetra.R.string.web_error_not_logged),
                ((TextView) page.findViewById(com.prinetra.R.id.title)).getText().toString());
        WebView view = (WebView) page.findViewById(com.prinetra.R.id.web_show);
        // Logged out, both the level link and the task link lead to sub type 3.
        assertScreen(tap(view, "http://m.bookhost.example/level", true), 3);
        assertScreen(tap(view, "http://m.bookhost.example/getfulitask", true), 3);

        // the other-methods page: its message stands in the error panel, whose tap asks for the login
        NomalActivityLauncher.openHelpPage(main, "http://pay.books.example/action/api_client/fasterpay?reqmethod=post", "pay");
        WL_NomalActivity otherPay = open(nextStarted(WL_NomalActivity.class));
        assertEquals(otherPay.getString(R.string.sTips4),
                ((TextView) seen(otherPay.findViewById(R.id.webpage_error_text))).getText().toString());
        View error = seen(otherPay.findViewById(R.id.webpage_error_layout));
        assertNotNull(error.findViewById(R.id.webpage_error_text));
        error.performClick();
        // Tapping the error panel shows the login dialog of the page's WebPageFragment3.
        assertTrue(((WebPageFragment3) AccountJobsTest.content(otherPay)).loginDialog.isShowing());
    }

    @Test
    public void N6_ratingPageLoadsItsLinksAndRewardsTheComment() throws Exception {
        login();
        WL_MainActivity main = startApp();
        String rate = "http://client.readerapp.example/appcomment/?language=2";
        NomalActivityLauncher.openNomalUrls(main, rate, "rate");
        ActivityController<WL_NomalActivity> page = Robolectric.buildActivity(WL_NomalActivity.class,
                nextStarted(WL_NomalActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the page loads after 300 ms
        PostingWebView web = web(page.get(), R.id.web_view);
        assertEquals(rate, web.getLastLoadedUrl());
        assertTrue(fetch(rate, null).contains("给我们评分"));

        WebView view = (WebView) page.get().findViewById(R.id.web_view);
        // On the rating page, book links open sub type 1 with id 7, query or not.
        Intent book = tap(view, "http://wx.readerapp.example/book/7", true);
        assertScreen(book, 1);
        assertEquals("7", book.getStringExtra("key_bookid"));
        assertEquals("7", tap(view, "http://wx.readerapp.example/book/7?language=2", true).getStringExtra("key_bookid"));
        // The partner link is handed to the store listing of the partner app.
        Intent partner = tap(view, "http://m.partner-site.example/action", true);
        assertEquals("market://details?id=com.example.partnerapp", partner.getDataString());
        assertNull(tap(view, "http://m.reader.example/v1708/h5/guardhelp", false));

        int before = user().points;
        // The app's own store link is not handled by the client, yet a view Intent for it is
        // started.
        Intent store = tap(view, "market://details?id=com.galtano.app", false);
        assertEquals("market://details?id=com.galtano.app", store.getDataString());
        // Pausing and resuming, as after a return from the store, gives the 50-point toast, adds
        // 50 points on the server and sets the local comment value to 0.
        page.pause().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return toasts().contains("恭喜获得50书币");
            }
        });
        assertEquals(before + 50, user().points);
        assertEquals("0", AppSettings.getInstance().getComment());
    }
}
