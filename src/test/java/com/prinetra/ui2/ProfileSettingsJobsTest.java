/*
 * Robolectric tests of the profile tab's entries and of the screens reached from it: purchases,
 * reading history, settings, about, language, the forms and two statistics. A test reaches a
 * screen by clicking through the app, takes the activity it starts from `nextStarted`, and reads
 * the screen number with `screen`. Many tests change or read the fake server's state under its
 * lock, before or during the test. They then check its points, purchases and request log, the last
 * log row of a kind coming from `lastLog`. Helpers at the end open the profile or a screen
 * directly and compare on-screen positions.
 */
package com.prinetra.ui2;

import static com.prinetra.ui2.AccountJobsTest.click;
import static com.prinetra.ui2.AccountJobsTest.containsText;
import static com.prinetra.ui2.AccountJobsTest.content;
import static com.prinetra.ui2.AccountJobsTest.finishing;
import static com.prinetra.ui2.AccountJobsTest.lastToast;
import static com.prinetra.ui2.AccountJobsTest.open;
import static com.prinetra.ui2.AccountJobsTest.rowWithText;
import static com.prinetra.ui2.AccountJobsTest.text;
import static com.prinetra.ui2.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.Zz_NomalActivity;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;

import androidx.test.platform.app.InstrumentationRegistry;

import org.elrivex.mini.ui.weiget.Wf_PullListView;
import org.elrivex.mini.util.ActivityTransitions;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/** P2–P4 (profile entries, purchased books, reading history) and Q1–Q6 (settings, about, language, forms, statistics). */
public class ProfileSettingsJobsTest extends AppTest {

    @Test
    public void P2_profileEntriesOpenTheirScreensAndSendGuestsToLogin() throws Exception {
        WL_MainActivity main = profile();
        // As a guest, the privacy entry opens screen 3, the same screen the guest feedback test
        // expects after submitting.
        main.findViewById(R.id.user_privacy_layout).performClick();
        assertEquals(3, screen(nextStarted(WL_NomalActivity.class)));
        // a guest's header shows the renew button, not the top-class icon
        assertFalse(main.findViewById(R.id.user_top_vip).isShown());
        // nor the member banner's words and icon
        assertFalse(main.findViewById(R.id.vip_button).isShown());
        assertFalse(main.findViewById(R.id.vip_banner_icon).isShown());
        // The wait of a second comes first because the profile ignores a tap made within a second
        // of the last one. Without it, the next tap would be dropped.
        settle(1000);
        seen(main.findViewById(R.id.user_vip_head_button)).performClick();
        assertEquals(3, screen(nextStarted(WL_NomalActivity.class)));

        login();
        main.findViewById(R.id.a).performClick();
        main.findViewById(R.id.d).performClick();
        settle(200);
        // The entries not taken by the other jobs' tests; the profile drops a tap within a second of the last.
        int[][] entries = {{R.id.user_setting_imageView, 39}, {R.id.user_task, 37}, {R.id.vip_banner, 41}};
        for (int[] entry : entries) {
            settle(1000);
            seen(main.findViewById(entry[0])).performClick();
            assertEquals(entry[1], screen(nextStarted(WL_NomalActivity.class)));
        }
        // Help centre and customer service: their pages come from the local server.
        int[] pages = {R.id.user_feedback_layout, R.id.user_cus_layout};
        String[] titles = {"帮助中心", "在线客服"};
        for (int i = 0; i < pages.length; i++) {
            settle(1000);
            main.findViewById(pages[i]).performClick();
            Intent page = nextStarted(WL_NomalActivity.class);
            // Both pages open on screen 20. The loaded page must contain the expected title, so
            // each entry must load its own page from the local server.
            assertEquals(20, screen(page));
            assertTrue(loadedPage(open(page)).contains(titles[i]));
        }
        settle(1000);
        main.findViewById(R.id.user_pay).performClick();
        assertNotNull(nextStarted(PayActivity.class));
    }

    @Test
    public void P3_purchasedBooksListOpensTheReaderAndTheDetails() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        synchronized (server.state()) {
            // This purchase entry is for book 1002, whose row the test finds by its name. The loop
            // adds 24 more in the same colon-joined form, 25 in all.
            server.state().purchases.add("10001:1002:100203");
            // 24 more bought books, so that the list has a second page
            for (int id = 3001; id <= 3024; id++) {
                copyBook(1002, id, "已购" + id);
                server.state().purchases.add("10001:" + id + ":100201");
            }
        }
        login();
        WL_MainActivity main = profile();
        main.findViewById(R.id.user_shelf_layout).performClick();
        WL_NomalActivity orders = open(nextStarted(WL_NomalActivity.class));
        assertTrue(content(orders) instanceof OrderListFragment);
        // The status view in the book's row opens the reader on book 1002, while the row itself,
        // below, opens the detail screen.
        seen(rowWithText(orders, "雾城来信", R.id.statusView)).performClick();
        Intent reader = nextStarted(WL_Reader.class);
        assertEquals("1002", reader.getStringExtra("novelid"));

        View row = seen(rowWithText(orders, "雾城来信", R.id.rootLayout));
        assertTrue(containsText(row, "雾城来信"));
        row.performClick();
        Intent detail = nextStarted(WL_NomalActivity.class);
        assertEquals(1, screen(detail));
        assertEquals("1002", detail.getStringExtra("key_bookid"));

        // The second page fails (the server refuses the session) while the finger still drags the list: that drag
        // asks once, and so does the next.
        final OrderListFragment fragment = (OrderListFragment) content(orders);
        Wf_PullListView list = fragment.pullListView;
        Data.User user = server.state().user(10001);
        String openid = user.openid;
        // A changed openid makes the server refuse the session, so the next page request fails.
        user.openid = "refused";
        // Each failed drag must send exactly one request, so a held finger does not repeat the
        // call.
        assertEquals(1, dragToEndAndHold(list));
        assertEquals(1, dragToEndAndHold(list));
        // the footer offers the page again, and its tap loads it
        assertEquals(orders.getString(R.string.xrecycleview_footer_hint_normal), footerText(list));
        // The openid is restored before the retry so the footer's tap can load the page.
        user.openid = openid;
        // Selecting the last row lays out the footer so it can be tapped.
        list.setSelection(list.getCount() - 1);
        seen(footer(list)).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The count reaches 25, the first bought book plus the 24 copies, once the second
                // page has loaded.
                return fragment.adapter3.getCount() == 25;
            }
        });
    }

    @Test
    public void P4_readingHistoryListsTheBooksReadAndRemovesOne() throws Exception {
        login();
        WL_MainActivity main = profile();
        // The history reads this book from the local shelf store. `setBook_history(1)` includes it
        // in the history, and its read chapter gives where the reader resumes.
        Nomal_Book read = new Nomal_Book();
        read.setBookid(1005);
        read.setBookname("铁轨尽头的城");
        read.setRead_tid("100502");
        read.setBook_history(1);
        BookShelfStore.saveBook(read);
        synchronized (server.state()) {
            // The server's last-read record for user 10001 holds the book, the chapter and the
            // current time.
            server.state().lastRead.put("u10001", new long[]{1005, 100502, server.state().now()});
        }
        main.findViewById(R.id.user_neworder_layout).performClick();
        WL_NomalActivity history = open(nextStarted(WL_NomalActivity.class));
        assertTrue(content(history) instanceof BookShelfFragment);
        assertTrue(history.findViewById(R.id.toolbar_right_btn).isShown());
        assertTrue(text(history, R.id.continue_last_read_book).contains("铁轨尽头的城"));

        View row = seen(rowWithText(history, "铁轨尽头的城", R.id.row));
        assertTrue(containsText(row, "铁轨尽头的城"));
        row.performClick();
        Intent reader = nextStarted(WL_Reader.class);
        // The reader opens at chapter 100502, the chapter stored for this book.
        assertEquals("1005", reader.getStringExtra("novelid"));
        assertEquals("100502", reader.getStringExtra("chapterid"));

        // Removing takes two steps: the row's remove view, then the delete button of the options
        // panel.
        seen(rowWithText(history, "铁轨尽头的城", R.id.removeView)).performClick();
        BookShelfFragment fragment = (BookShelfFragment) content(history);
        fragment.optionsView.findViewById(R.id.btn_dele).performClick();
        // Idling the main looper lets the delete and the list refresh run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(BookShelfStore.findBookByStringId("1005"));
        row = rowWithText(history, "铁轨尽头的城", R.id.row);
        // Either result passes: the row may be recycled away or still present but hidden.
        assertTrue(row == null || !row.isShown());
    }

    @Test
    public void Q1_settingsShowTheCacheSizeClearItAndKeepTheToggles() throws Exception {
        WL_MainActivity main = profile();
        main.findViewById(R.id.user_sugestion_layout).performClick();
        final WL_NomalActivity settings = open(nextStarted(WL_NomalActivity.class));
        final SettingsFragment fragment = (SettingsFragment) content(settings);
        File cached = new File(fragment.internalCacheDir, "q1.bin");
        // The two files make 3 MiB in the internal cache and 2 MiB in the chapter cache. The shown
        // total of 5 MiB should then start with "5.".
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        File chapters = new File(ChapterCache.getCacheRoot());
        Files.write(new File(chapters, "q1.bin").toPath(), new byte[2 * 1024 * 1024]);
        fragment.calculateCacheSize();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(settings, R.id.setting_values).startsWith("5.");
            }
        });
        // each size stands in the row or button it counts
        within(settings.findViewById(R.id.setting_values), settings.findViewById(R.id.setting_clear));

        // The clear button opens a confirm popup. Its views are taken from the latest popup
        // window.
        click(settings, R.id.setting_clear);
        assertTrue(fragment.clearCachePopup.isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        within(popup.findViewById(R.id.message), popup.findViewById(R.id.cancel_btn));
        within(popup.findViewById(R.id.title), popup.findViewById(R.id.ok_btn));
        // As the checks show, the cancel button still clears the internal cache. Only the 2 MiB
        // chapter file remains, so the size starts with "2." and `q1.bin` in the internal cache is
        // gone.
        seen(popup.findViewById(R.id.cancel_btn)).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(settings, R.id.setting_values).startsWith("2.");
            }
        });
        assertFalse(cached.exists());

        // The popup's view is used again after cancel. The OK button removes the whole chapter
        // cache root, and the size no longer ends in "M".
        seen(popup.findViewById(R.id.ok_btn)).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !new File(ChapterCache.getCacheRoot()).exists() && !text(settings, R.id.setting_values).endsWith("M");
            }
        });

        boolean loadImage = AppSettings.getInstance().isLoadImage();
        // the toggle shows its state, and the tapped one shows the other
        TextView images = (TextView) seen(settings.findViewById(R.id.setting_loadingimg));
        // Index 2 of `getCompoundDrawables` is the right-hand drawable. Its current drawable is
        // the one the toggle state has picked.
        Drawable shown = images.getCompoundDrawables()[2].getCurrent();
        images.performClick();
        assertEquals(!loadImage, AppSettings.getInstance().isLoadImage());
        // A different current drawable after the tap shows the picture switched along with the
        // stored flag.
        assertNotSame(shown, images.getCompoundDrawables()[2].getCurrent());
        click(settings, R.id.setting_subscribemessage);
        assertTrue(AppSettings.getInstance().isSubscribed());
        settle(100);
        // Subscribing confirms itself with the save-success toast.
        assertEquals(settings.getString(R.string.save_success), lastToast());

        click(settings, R.id.setting_faq);
        // The FAQ row opens a web screen whose address ends with the help page path.
        assertTrue(nextStarted(WL_NomalActivity.class).getStringExtra("key_nomal_url").endsWith("/about/help.htm"));
        click(settings, R.id.setting_about);
        // The about row opens screen 5, and the support row below opens 45.
        assertEquals(5, screen(nextStarted(WL_NomalActivity.class)));
        click(settings, R.id.setting_support);
        assertEquals(45, screen(nextStarted(WL_NomalActivity.class)));
    }

    @Test
    public void Q2_aboutShowsVersionAndYearAndOpensTheAgreements() throws Exception {
        WL_NomalActivity about = openScreen(45);
        assertTrue(content(about) instanceof AboutFragment);
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        // The version text ends with the version name read from the installed package.
        assertTrue(text(about, R.id.text_version).endsWith(version));
        assertTrue(text(about, R.id.userstractegy_tv).startsWith("\u00A9" + Calendar.getInstance().get(Calendar.YEAR)));
        click(about, R.id.user_agreement);
        Intent page = nextStarted(WL_NomalActivity.class);
        assertEquals(20, screen(page));
        assertTrue(page.getStringExtra("key_nomal_url").endsWith("/about/serviceRule.htm"));
        // The agreement page is loaded from the local server and must contain its title.
        assertTrue(loadedPage(open(page)).contains("服务条款"));
        click(about, R.id.user_strategy);
        assertTrue(nextStarted(WL_NomalActivity.class).getStringExtra("key_nomal_url").endsWith("/about/strategyRule.htm"));
    }

    @Test
    public void Q3_languageChoiceIsStoredAndSentWithTheRequests() throws Exception {
        WL_MainActivity main = profile();
        main.findViewById(R.id.user_cavas).performClick();
        WL_NomalActivity language = open(nextStarted(WL_NomalActivity.class));
        assertTrue(content(language) instanceof LanguageSelectFragment);
        // the check mark stands in the chosen row only
        Rect row = new Rect();
        Rect check = new Rect();
        seen(language.findViewById(R.id.change_language_simplified)).getGlobalVisibleRect(row);
        seen(language.findViewById(R.id.change_language_simplified_select)).getGlobalVisibleRect(check);
        // The check mark's visible rectangle must lie inside the simplified row's rectangle, and
        // the traditional mark is hidden.
        assertTrue(row.contains(check));
        assertFalse(language.findViewById(R.id.change_language_traditional_select).isShown());
        seen(language.findViewById(R.id.change_language_traditional)).performClick();
        assertEquals(Locale.TRADITIONAL_CHINESE, AppSettings.getInstance().getLanguage());
        // Choosing a language stores it and closes the screen.
        assertTrue(language.isFinishing());

        main.findViewById(R.id.a).performClick();
        // A later request must send the statistic with language "1" once traditional Chinese has
        // been chosen.
        await(logged("activestatistics", "acivetype", "4", "language", "1"));
    }

    @Test
    public void Q4_customerServiceFormIsSentAndCloses() throws Exception {
        WL_MainActivity main = profile();
        main.findViewById(R.id.user_sugestion_layout).performClick();
        WL_NomalActivity settings = open(nextStarted(WL_NomalActivity.class));
        // The test opens the form through the settings row `setting_about`.
        click(settings, R.id.setting_about);
        WL_NomalActivity form = open(nextStarted(WL_NomalActivity.class));
        assertTrue(content(form) instanceof AccountFormFragment);

        // the fields in the order a user fills them, Submit after them
        int[] order = {R.id.first_input, R.id.second_input, R.id.third_input, R.id.form_submit};
        // Each view's top on the screen is strictly above the next one's, so the fields come first
        // and Submit last.
        for (int i = 1; i < order.length; i++) assertTrue(top(form, order[i - 1]) < top(form, order[i]));
        click(form, R.id.form_submit);
        settle(100);
        // An empty form is not sent and shows the empty-contact error.
        assertEquals(form.getString(R.string.error_contact_empty), lastToast());

        type(form, R.id.first_input, "书架的书不能同步");
        type(form, R.id.second_input, "小林");
        type(form, R.id.third_input, "0912000111");
        click(form, R.id.form_submit);
        await(finishing(form));
        Map<String, String> row = lastLog("feedback");
        // The server logs the three fields under its own keys: `Context`, `UserNiclName` and
        // `UserTel`.
        assertEquals("书架的书不能同步", row.get("Context"));
        assertEquals("小林", row.get("UserNiclName"));
        assertEquals("0912000111", row.get("UserTel"));
        assertEquals(form.getString(R.string.message_send_success), lastToast());
    }

    @Test
    public void Q5_feedbackOfALoggedInUserEarnsTheRewardAndCloses() throws Exception {
        login();
        final Zz_NomalActivity feedback = openFeedback();
        // The heading above the form is the `topinfo` text from the server's `fuli` config.
        assertEquals(server.state().cfg.getJSONObject("fuli").getString("topinfo"), text(feedback, R.id.feedback_topinfo));

        type(feedback, R.id.feedback_contact_input, "reader@reader.example");
        seen(feedback.findViewById(R.id.feedback_message_input));
        type(feedback, R.id.feedback_message_input, "太短的反馈");
        seen(feedback.findViewById(R.id.feedback_submit_button));
        click(feedback, R.id.feedback_submit_button);
        settle(100);
        // A message that is too short gets the length hint, and nothing is sent, so no feedback
        // row is logged.
        assertEquals(feedback.getString(R.string.hint_feedback_limit), lastToast());
        assertNull(lastLog("feedback"));

        type(feedback, R.id.feedback_message_input, "希望书架能按照更新时间排序，找书更方便一些");
        click(feedback, R.id.feedback_submit_button);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((FeedBackFragment) content(feedback)).rewardDialog.isShowing();
            }
        });
        synchronized (server.state()) {
            assertTrue(server.state().user(10001).rewards.contains("feedback"));
            // The points must equal 500 plus the feedback reward from the server's config, and the
            // feedback reward must be recorded for the user.
            assertEquals(500 + server.state().cfg.getJSONObject("rewards").getIntValue("feedback"), server.state().user(10001).points);
        }
        assertEquals("op10001reader", lastLog("feedback").get("openid"));
        // Three seconds of idle time lets the screen close after the reward dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void Q5_feedbackOfAGuestIsStoredAndOpensTheLogin() throws Exception {
        Zz_NomalActivity feedback = openFeedback();
        type(feedback, R.id.feedback_contact_input, "guest@mail.example");
        type(feedback, R.id.feedback_message_input, "希望书架能按照更新时间排序，找书更方便一些");
        click(feedback, R.id.feedback_submit_button);
        // A guest's feedback is still sent, with the email under `useremail`, and the login
        // screen, number 3, opens.
        assertEquals(3, screen(nextStarted(WL_NomalActivity.class)));
        assertEquals("guest@mail.example", lastLog("feedback").get("useremail"));
    }

    @Test
    public void Q6_shelfBannerImpressionAndCloseAreCounted() throws Exception {
        WL_MainActivity main = startApp();
        main.findViewById(R.id.a).performClick();
        // Showing the shelf banner sends count type 1, and closing it sends count type 3.
        await(logged("activestatistics", "acivetype", "4", "entrytype", "0", "acivecounttype", "1"));
        main.findViewById(R.id.tuijian_close).performClick();
        await(logged("activestatistics", "acivetype", "4", "acivecounttype", "3"));
        // After closing, the banner's button is gone and takes no space.
        assertEquals(View.GONE, main.findViewById(R.id.tuijian_btn).getVisibility());
    }

    // ---- helpers ----

    WL_MainActivity profile() throws Exception {
        WL_MainActivity main = startApp();
        main.findViewById(R.id.d).performClick();
        // The short settle lets the profile tab lay out before a test clicks its entries.
        settle(200);
        return main;
    }

    WL_NomalActivity openScreen(int screen) throws Exception {
        Intent intent = new Intent();
        ActivityTransitions.setSubType(intent, screen);
        // The intent carries only the screen number, and opening it is left to the intent overload
        // of `openScreen`.
        return openScreen(intent);
    }

    /** Screen 35 in the plain host, as the title-bar feedback button and the feedback task open it. */
    Zz_NomalActivity openFeedback() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zz_NomalActivity.class);
        ActivityTransitions.setSubType(intent, 35);
        // `setup` runs the activity through create, start, resume and visible, and the settle lets
        // its fragment load before the type check.
        Zz_NomalActivity a = Robolectric.buildActivity(Zz_NomalActivity.class, intent).setup().get();
        settle(300);
        assertTrue(content(a) instanceof FeedBackFragment);
        return a;
    }

    /** The view's top on the screen, as the user sees it. */
    static int top(android.app.Activity a, int id) throws Exception {
        int[] at = new int[2];
        // Element 1 of the location array is the y coordinate, so larger values are lower on the
        // screen.
        seen(a.findViewById(id)).getLocationOnScreen(at);
        return at[1];
    }

    /** The size stands inside the row or button it belongs to. */
    static void within(View size, View row) throws Exception {
        Rect s = new Rect();
        Rect r = new Rect();
        seen(size).getGlobalVisibleRect(s);
        seen(row).getGlobalVisibleRect(r);
        // Both rectangles are in window coordinates, so `contains` checks that the size lies
        // inside the row as drawn.
        assertTrue(r.contains(s));
    }

    /**
     * This reads back the screen number the intent carries, the same value `openScreen` sets.
     */
    static int screen(Intent intent) {
        return ActivityTransitions.getSubType(intent);
    }

    Map<String, String> lastLog(String kind) {
        synchronized (server.state()) {
            Map<String, String> last = null;
            // The loop goes through the whole log, so the latest matching row wins. The result is
            // null when no row has that kind, which the short-feedback test relies on. The lock
            // keeps the log from changing during the scan.
            for (Map<String, String> row : server.state().log) if (kind.equals(row.get("kind"))) last = row;
            return last;
        }
    }

}
