/*
 * Robolectric tests of book sharing and screen analytics against the stub server. F11 taps the
 * detail screen's share button and the sheet's Facebook channel, with OnekeyShare's test hook
 * deciding whether the share completes, then compares the user's points with the configured share
 * reward. Q7 reads the calls recorded by the MobclickAgent and AppEventsLogger test hooks as
 * screens open. The helpers open a book detail as the app does and read the latest toast and
 * logged event, returning empty values so polling waits never throw.
 */
package com.prinetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.umeng.analytics.MobclickAgent;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** F11 (share a book and its award) and Q7 (screen analytics). */
public class ShareAnalyticsJobsTest extends AppTest {

    @Test
    public void F11_sharingABookEarnsTheShareAward() throws Exception {
        login();
        final WL_NomalActivity detail = openDetail(startApp(), "1001");
        final View share = detail.findViewById(R.id.btn_more);
        // The button must be visible and hold a listener before it is tapped, or the click would
        // do nothing.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return share.getVisibility() == View.VISIBLE && share.hasOnClickListeners();
            }
        });
        Data.User user = server.state().user(10001);
        int points = user.points;

        // Cancelled in the share sheet: a toast, no award.
        pickFacebook(share);
        settle(300);
        assertEquals(detail.getString(R.string.share_cancle_msg), latestToast());
        // Before a share result is set, the sheet ends in cancellation and the points stay
        // unchanged.
        assertEquals(points, user.points);

        // Shared: the award request credits the share reward and its remark is shown.
        OnekeyShare.setTestShareResult(true);
        pickFacebook(share);
        // The reward comes from the stub's config, so the test follows whatever value the server
        // credits.
        final int reward = server.state().cfg.getJSONObject("rewards").getIntValue("share");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestToast().contains(String.valueOf(reward));
            }
        });
        assertEquals(points + reward, user.points);
        // The server also records today among the user's share dates.
        assertTrue(user.shareDates.contains(server.state().today()));
    }

    @Test
    public void Q7_screensReportTheirAnalytics() throws Exception {
        // Both recorders are cleared so only calls from this start are counted; the splash and
        // main screens must each report a resume.
        MobclickAgent.clearRecordedCalls();
        AppEventsLogger.clearLoggedEvents();
        WL_MainActivity main = startApp();
        List<String> calls = MobclickAgent.getRecordedCalls();
        assertTrue(calls.contains("onResume " + WL_SplashActivity.class.getName()));
        assertTrue(calls.contains("onResume " + WL_MainActivity.class.getName()));

        openDetail(main, "1002");
        assertTrue(MobclickAgent.getRecordedCalls().contains("onResume " + WL_NomalActivity.class.getName()));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return event("access_book") != null;
            }
        });
        Bundle params = event("access_book");
        Data.Book book = server.state().books.get(1002);
        // The access_book event carries the book's whole price as a string and some state value.
        assertEquals(String.valueOf(book.wholePrice), params.getString("price"));
        assertNotNull(params.getString("state"));
    }

    /** The detail screen of a book, as the app opens it. */
    private WL_NomalActivity openDetail(WL_MainActivity main, String bookId) throws Exception {
        // The launcher only starts an intent; nextStarted captures it and openScreen builds the
        // host activity.
        NomalActivityLauncher.openBookDetail(main, 1, bookId, "");
        Intent intent = nextStarted(WL_NomalActivity.class);
        return openScreen(intent);
    }

    /** Title-bar share button, then the Facebook channel of the share sheet. */
    private static void pickFacebook(View share) throws Exception {
        share.performClick();
        // The share sheet is the latest popup; tapping the Facebook channel must also close it.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        seen(sheet.getContentView().findViewById(R.id.btn_facebook)).performClick();
        assertFalse(sheet.isShowing());
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // An empty string when no toast has shown lets callers use contains without a null check.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    private static Bundle event(String name) {
        // First logged event with that name, or null so await keeps polling.
        for (AppEventsLogger.LoggedEvent event : AppEventsLogger.getLoggedEvents()) {
            if (event.getName().equals(name)) {
                return event.getParameters();
            }
        }
        return null;
    }
}
