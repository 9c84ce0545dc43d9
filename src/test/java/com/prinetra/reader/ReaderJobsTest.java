/*
 * Robolectric tests open WL_Reader the way the main screen does, through
 * ReaderLauncher.startReader and the intent it starts. They check page turns, VIP and paid
 * chapters, the saved position, reading-time reports, the menu dialog and its drawer, bookmarks,
 * appearance settings, bullet comments and the links to other screens. The controller and reader
 * fields hold the most recently opened reader, and a test that reopens the reader assigns both
 * again. Helpers tap the ReaderPageManager singleton's page view, step the main looper in 20 ms
 * slices while calling computeScroll so scroller animations finish, and read the latest toast,
 * dialog or popup through Robolectric shadows. The logged app events are cleared before each test,
 * so I14 sees only its own.
 */
package com.prinetra.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.dialog.ReaderMenuDialog;
import com.prinetra.reader.display.PaintHolder;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.launch.DensityUtil;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.reader.page.ReaderPageManager;
import com.prinetra.reader.settings.ReaderSettings;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** I1–I14: the reader, opened as the app opens it (ReaderLauncher.startReader from the main screen). */
public class ReaderJobsTest extends AppTest {

    /**
     * Each openReader replaces both fields, as does the reopen in the VIP test, so back() and the
     * lifecycle calls always act on the newest reader.
     */
    ActivityController<WL_Reader> controller;
    WL_Reader reader;

    @Before
    public void clearEvents() {
        AppEventsLogger.clearLoggedEvents();
    }

    /** Starts the app, opens the reader at the book and chapter and waits for its first page. */
    WL_Reader openReader(String bookId, String chapterId) throws Exception {
        return openReader(startApp(), bookId, chapterId);
    }

    WL_Reader openReader(WL_MainActivity main, String bookId, String chapterId) throws Exception {
        // startReader only starts an intent. nextStarted takes it from the shadow application, and
        // setup then runs the activity through create, start and resume.
        ReaderLauncher.startReader(main, bookId, chapterId);
        Intent intent = nextStarted(WL_Reader.class);
        controller = Robolectric.buildActivity(WL_Reader.class, intent).setup();
        reader = controller.get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // A first child in the page container is taken to mean that the first page has
                // been laid out.
                return reader.pageContainer.getChildCount() > 0;
            }
        });
        return reader;
    }

    public static String chapterShown() {
        // Reads the chapter id from the singleton's page loader, so it reflects whichever reader
        // was opened last.
        return ReaderPageManager.getInstance().pageLoader.getCurrentChapterId();
    }

    /** A tap on the page at the given fraction of its width and height, then the page-turn frames. */
    public static void tap(float fx, float fy) throws Exception {
        View page = ReaderPageManager.getInstance().getView();
        // Fractions keep the tap independent of screen size. For example, 0.9 by 0.9 on a 1080 by
        // 1920 page lands at 972, 1728, in the lower right.
        float x = page.getWidth() * fx, y = page.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t and the same point and are 50 ms apart, so they make a
        // tap rather than a drag.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    /** Lets the scroller animation run its frames. */
    static void frames() throws Exception {
        // Twenty slices of 20 ms give 400 ms of looper time. computeScroll is called by hand each
        // time, because nothing draws in these tests.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ReaderPageManager.getInstance().getView().computeScroll();
        }
        settle(50);
    }

    /** The back key as the system hands it to the activity. */
    void back() throws Exception {
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling 100 ms lets any work that the key posted run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    ReaderMenuDialog openMenu() throws Exception {
        tap(0.5f, 0.5f);
        // The centre tap must leave a ReaderMenuDialog as the latest dialog, and it must be
        // showing. Otherwise the cast below would hide which of the two failed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ReaderMenuDialog);
        assertTrue(d.isShowing());
        return (ReaderMenuDialog) d;
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null both when no toast exists and when a toast has no custom view. Otherwise it
        // reads the text from the custom layout's content view.
        return t == null || t.getView() == null ? null : ((TextView) t.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    static void assertScreen(Intent intent, int screen) {
        assertNotNull(intent);
        // The default of -1 makes a missing extra fail, even when the expected screen is 0.
        assertEquals(screen, intent.getIntExtra("zz_sub_type", -1));
    }

    Intent nextNomal() throws Exception {
        return nextStarted(WL_NomalActivity.class);
    }

    @Test
    public void I1_openBookShowsItsFirstChapterFromTheServer() throws Exception {
        // An empty chapter id opens the book from its start, and the server's first chapter,
        // 100701, is expected.
        openReader("1007", "");
        assertEquals(View.GONE, reader.loadingContainer.getVisibility());
        assertEquals("100701", chapterShown());
        assertTrue(ReaderPageManager.getInstance().getCurrentContent().contains("月亮"));
        // the chapter is kept in the app's own (encrypted) cache
        assertTrue(ChapterCache.hasCachedChapter(reader.currentBook, "100701"));
    }

    /** Taps the right side (forward) until the condition holds, at most ten times. */
    void tapForwardUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each tap, so a condition that already holds costs no
        // tap. After ten taps, await still has to see it become true.
        for (int i = 0; i < 10 && !condition.call(); i++) {
            tap(0.9f, 0.9f);
            settle(100);
        }
        await(condition);
    }

    @Test
    public void I2_tapOnTheRightTurnsThePagesIntoTheNextChapter() throws Exception {
        openReader("1007", "");
        // the first tap leaves the book's cover for chapter 1, the next one turns to chapter 2
        tap(0.9f, 0.9f);
        assertEquals("100701", chapterShown());
        assertTrue(ReaderPageManager.getInstance().getCurrentContent().startsWith("第一章"));
        tapForwardUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "100702".equals(chapterShown());
            }
        });
        assertTrue(ReaderPageManager.getInstance().getCurrentContent().startsWith("第二章"));
    }

    @Test
    public void I2_pageAfterTheLastPageOfTheLastChapterToastsAndOpensScreen4() throws Exception {
        openReader("1007", "100702");
        assertEquals("100702", chapterShown());
        // Earlier starts are cleared, so nextNomal returns the screen started by the end of the
        // book and not one from opening it.
        shadowOf(reader.getApplication()).clearNextStartedActivities();
        final String end = reader.getString(2131428023);
        tapForwardUntil(new Callable<Boolean>() {
            public Boolean call() {
                return end.equals(lastToast());
            }
        });
        // Going past the end opens screen 4 and leaves the last chapter loaded.
        assertScreen(nextNomal(), 4);
        assertEquals("100702", chapterShown());
    }

    @Test
    public void I2_vipChapterWhenLoggedOutGoesToTheLoginPath() throws Exception {
        openReader("1001", "100102");
        tap(0.9f, 0.9f);
        settle(200);
        // The turn into the VIP chapter leaves the current chapter in place and shows the login
        // dialog instead.
        assertEquals("100102", chapterShown());
        assertTrue(reader.loginDialog.isShowing());
        shadowOf(reader.getApplication()).clearNextStartedActivities();
        seen(reader.loginDialog.findViewById(R.id.confirm_action_btn)).performClick();
        // Confirming opens the login screen 3, and chapter 100103 must not be cached while logged
        // out.
        assertScreen(nextNomal(), 3);
        assertFalse(ChapterCache.hasCachedChapter(reader.currentBook, "100103"));
        // opened at that chapter while logged out, the reader asks for it again once back from the login
        ReaderLauncher.startReader(reader, "1001", "100103");
        // The reader is opened again from the old reader, and both fields now point at the new
        // instance.
        controller = Robolectric.buildActivity(WL_Reader.class, nextStarted(WL_Reader.class)).setup();
        reader = controller.get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return reader.loginDialog.isShowing();
            }
        });
        login();
        // Login happens while the reader is open. A pause and resume then makes it ask again,
        // which shows the buy sheet, identified by its op_cost view.
        controller.pause().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow sheet = shadowOf(reader.getApplication()).getLatestPopupWindow();
                return sheet != null && sheet.isShowing() && sheet.getContentView().findViewById(R.id.op_cost) != null;
            }
        });
    }

    @Test
    public void J3_backFromARechargeAsksForTheChapterTurnedTo() throws Exception {
        login();
        // With the subscribe setting on and zero points, the turn into the paid chapter must show
        // the pay dialog instead of buying.
        AppSettings.getInstance().setSub(true);
        synchronized (server.state()) {
            // User 10001 is the account that login uses, and its points are changed under the
            // state lock because the server reads them.
            server.state().user(10001).points = 0;
        }
        openReader("1001", "100102");
        tap(0.9f, 0.9f);
        settle(500);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("ReaderPayDialog", coins.getClass().getSimpleName());
        seen(coins.findViewById(R.id.confirm_action_btn)).performClick();
        synchronized (server.state()) {
            // Points are topped up before the resume, as if a recharge had happened during the
            // pause.
            server.state().user(10001).points = 100;
        }
        controller.pause().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Purchases are stored as user:book:chapter, so the key here is user 10001, book
                // 1001 and chapter 100103.
                return server.state().purchases.contains("10001:1001:100103");
            }
        });
        // the bought chapter shows without another tap
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "100103".equals(chapterShown());
            }
        });
    }

    @Test
    public void I3_pauseSavesTheReadingPosition() throws Exception {
        openReader("1007", "");
        tapForwardUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "100702".equals(chapterShown());
            }
        });
        // saveInstanceState after the pause matches the order in which the system stops an
        // activity, and the stored book is read only afterwards.
        controller.pause().saveInstanceState(new Bundle());
        Nomal_Book stored = BookShelfStore.findBookByStringId("1007");
        assertEquals("100702", stored.getRead_tid());
        // The read chapter is 100702, the history flag is set to 1, and the settings remember the
        // book as the last one read.
        assertEquals(1, stored.getBook_history());
        assertEquals("1007", AppSettings.getInstance().getReadBookId());
    }

    @Test
    public void I4_pauseReportsTheReadingTimeWhenLoggedIn() throws Exception {
        login();
        openReader("1007", "");
        // The real sleep of just over two seconds is what lets the server's online total reach the
        // threshold of 2 checked below.
        Thread.sleep(2100);
        controller.pause();
        // The user is looked up by the openid that the stub gives the logged-in account, and its
        // counter is read under the state lock.
        final Data.User user = server.state().byOpenid("op10001reader");
        await(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (server.state()) {
                    return user.onlineTotal >= 2;
                }
            }
        });
    }

    @Test
    public void I5_centreTapOpensTheMenuAndItsButtonsCloseOrLeave() throws Exception {
        openReader("1007", "");
        ReaderMenuDialog menu = openMenu();
        // the page shows through the open menu, between its panels
        Rect page = new Rect();
        reader.pageContainer.getGlobalVisibleRect(page);
        // The menu's window must paint no background at the centre of the page, so the page shows
        // between its panels.
        assertFalse(paintsAt(menu.getWindow().getDecorView(), page.centerX(), page.centerY()));
        seen(menu.findViewById(R.id.btn_shang)).performClick();
        assertFalse(menu.isShowing());
        // The first button only closes the menu, and the reader stays open.
        assertFalse(reader.isFinishing());
        menu = openMenu();
        seen(menu.findViewById(R.id.btn_shouqia)).performClick();
        // the book is on the shelf: the reader closes without asking
        assertTrue(reader.isFinishing());
    }

    /** True when a shown view of the tree paints a background at that point of the screen. */
    static boolean paintsAt(View v, int x, int y) {
        Rect r = new Rect();
        // A view counts only if it is shown, has a visible rectangle and contains the point.
        // Children are checked only inside a parent that passed this test.
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return false;
        // A background counts unless its opacity is TRANSPARENT, so a translucent one also counts
        // as painting.
        if (v.getBackground() != null && v.getBackground().getOpacity() != PixelFormat.TRANSPARENT) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (paintsAt(((ViewGroup) v).getChildAt(i), x, y)) return true;
        }
        return false;
    }

    @Test
    public void I12_guidesHideOnTapAndBackAndStayHidden() throws Exception {
        openReader("1007", "");
        seen(reader.iconOff).performClick();
        // Tapping the first guide hides it and brings up the second.
        assertEquals(View.GONE, reader.iconOff.getVisibility());
        assertEquals(View.VISIBLE, reader.iconOn.getVisibility());
        back();
        // Back hides the second guide and does not close the reader.
        assertEquals(View.GONE, reader.iconOn.getVisibility());
        assertFalse(reader.isFinishing());
        // Both guide flags are stored, so the guides stay hidden on the next open.
        assertTrue(AppSettings.getInstance().isGuildTouch());
        assertTrue(AppSettings.getInstance().isGuildSet());
    }

    @Test
    public void I13_backOnABookOffTheShelfAsksAndKeepsIt() throws Exception {
        // With both guides already marked as seen, back goes straight to the exit question instead
        // of closing a guide.
        AppSettings.getInstance().setGuildTouch(true);
        AppSettings.getInstance().setGuildSet(true);
        openReader("1002", "");
        back();
        assertTrue(reader.exitDialog.isShowing());
        assertFalse(reader.isFinishing());
        seen(reader.exitDialog.findViewById(R.id.confirm_action_btn)).performClick();
        assertTrue(reader.isFinishing());
        // Confirming finishes the reader and stores book 1002 as on the shelf, with book_self set
        // to 1.
        assertEquals(1, BookShelfStore.findBookByStringId("1002").getBook_self());
    }

    @Test
    public void I14_pageLoadsAreLoggedAsReaderEvents() throws Exception {
        openReader("1007", "");
        boolean found = false;
        for (AppEventsLogger.LoggedEvent e : AppEventsLogger.getLoggedEvents()) {
            // The |= keeps found true once any event matches both the name and the chapter
            // parameter.
            found |= "access_read_page".equals(e.getName()) && "100701".equals(e.getParameters().getString("chapterid"));
        }
        assertTrue(found);
    }

    /** The row of the menu's list whose tagged chapter has the id, as the user sees it. */
    static View row(ListView list, int id, String tid) throws Exception {
        seen(list);
        // Only laid-out children are scanned, so the row must be visible. Rows that the list has
        // not built are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // The row's view must carry a Nomal_Chapter tag whose tid matches. A missing row
            // throws instead of returning null.
            if (v != null && v.getTag() instanceof com.prinetra.commont.dbbean.Nomal_Chapter
                    && tid.equals(((com.prinetra.commont.dbbean.Nomal_Chapter) v.getTag()).getTid())) {
                return seen(v);
            }
        }
        throw new AssertionError("no row for " + tid);
    }

    /** Taps the menu's control as a user does, then lets the drawer that it may open or close move. */
    void press(ReaderMenuDialog menu, int id) throws Exception {
        seen(menu.findViewById(id)).performClick();
        // The slide runs after every press, even when the press moves no drawer, which keeps
        // callers simple.
        slide(menu);
    }

    /** The frames of the menu's drawer moving in or out (drawing calls computeScroll). */
    static void slide(ReaderMenuDialog menu) {
        // Thirty slices of 20 ms give 600 ms, long enough for the drawer's scroller to finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            menu.findViewById(R.id.drawer).computeScroll();
        }
    }

    @Test
    public void I6_chapterDrawerRowOpensThatChapter() throws Exception {
        openReader("1007", "");
        ReaderMenuDialog menu = openMenu();
        press(menu, R.id.fragment_chapterlist_btn);
        ListView list = (ListView) menu.findViewById(R.id.fragment_chapterlist_list);
        // Book 1007 has two chapters in the stub, so the list holds exactly two rows.
        assertEquals(2, list.getAdapter().getCount());
        row(list, R.id.chapter, "100702").performClick();
        // A row click closes the menu, and the chapter then loads without any further tap.
        assertFalse(menu.isShowing());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "100702".equals(chapterShown());
            }
        });
    }

    /** The chapter sheet that shows now. */
    PopupWindow chapterSheet() throws Exception {
        tapForwardUntil(new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow p = shadowOf(reader.getApplication()).getLatestPopupWindow();
                // The sheet is recognised by its close button, so other popups do not satisfy the
                // condition.
                return p != null && p.isShowing() && p.getContentView().findViewById(R.id.op_info_close) != null;
            }
        });
        return shadowOf(reader.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void I6_I14_closingTheChapterSheetTakesTheLoaderAway() throws Exception {
        login();
        // With the subscribe setting off, the paid chapter shows the chapter sheet rather than the
        // pay dialog.
        AppSettings.getInstance().setSub(false);
        openReader("1001", "100102");
        PopupWindow sheet = chapterSheet();
        // The loading dialog shows behind the sheet, and closing the sheet must take it away.
        assertTrue(reader.loadingDialog.isShowing());
        // the back key, as the system hands it to the focused sheet's window, closes it as Close does
        View window = sheet.getContentView().getRootView();
        // Down and up are sent to the root of the sheet's window, the path the system uses for a
        // focused popup.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(sheet.isShowing());
        assertFalse(reader.loadingDialog.isShowing());
        assertEquals(View.GONE, reader.loadingContainer.getVisibility());
        // After closing, the close button's click listener must no longer be registered on the
        // default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(shadowOf((View) sheet.getContentView().findViewById(R.id.op_info_close)).getOnClickListener()));
        assertFalse(reader.isFinishing());
        // A fresh sheet is brought up, and its Close button must behave as the back key did and
        // leave chapter 100102 shown.
        seen(chapterSheet().getContentView().findViewById(R.id.op_info_close)).performClick();
        assertFalse(reader.loadingDialog.isShowing());
        assertEquals(View.GONE, reader.loadingContainer.getVisibility());
        assertEquals("100102", chapterShown());
    }

    @Test
    public void I7_bookmarkIsAddedJumpedToAndDeleted() throws Exception {
        openReader("1007", "");
        // One tap leaves the cover, so the bookmark is made inside chapter 100701.
        tap(0.9f, 0.9f);
        ReaderMenuDialog menu = openMenu();
        seen(menu.findViewById(R.id.fragment_make_mark)).performClick();
        settle(50);
        assertEquals(reader.getString(R.string.readermenu_mark_success), lastToast());
        // The mark list for the book must now hold the chapter id.
        assertTrue(ReaderSettings.getInstance().getMarkList("1007").contains("100701"));
        // read on, then jump back through the bookmark row
        tapForwardUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "100702".equals(chapterShown());
            }
        });
        menu = openMenu();
        press(menu, R.id.fragment_chapterlist_btn);
        // The chapter drawer opens first, and then its history tab shows the bookmark list.
        press(menu, R.id.history_tta);
        ListView history = (ListView) menu.findViewById(R.id.fragment_history_list);
        row(history, R.id.line1, "100701").performClick();
        slide(menu);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "100701".equals(chapterShown());
            }
        });
        // a long press asks, and confirming deletes the bookmark
        menu = openMenu();
        press(menu, R.id.fragment_chapterlist_btn);
        // The long press goes to the bookmark row in the history list found while the menu was
        // open before.
        row(history, R.id.line1, "100701").performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("DeleteChapterDialog", ask.getClass().getSimpleName());
        seen(ask.findViewById(R.id.confirm_action_btn)).performClick();
        // After the confirm, the chapter id is gone from the mark list.
        assertFalse(ReaderSettings.getInstance().getMarkList("1007").contains("100701"));
    }

    @Test
    public void I8_appearanceButtonsChangeTheStoredSettings() throws Exception {
        WL_MainActivity main = startApp();
        // read before up to a place inside the first chapter
        Nomal_Book book = BookShelfStore.findBookByStringId("1007");
        // Chapter 100701 at position 20 is stored first, so the reader must reopen at that
        // position.
        book.setRead_tid("100701");
        book.setRead_position(20);
        BookShelfStore.saveBook(book);
        openReader(main, "1007", "100701");
        assertEquals(20, ReaderPageManager.getInstance().getCurrentPosition());
        ReaderMenuDialog menu = openMenu();
        int font = ReaderSettings.getInstance().getFontSize();
        // the appearance controls show in their panel once Settings opens it
        assertFalse(menu.findViewById(R.id.font_bigger).isShown());
        press(menu, R.id.btn_bookmark);
        seen(menu.findViewById(R.id.font_bigger)).performClick();
        // The font step only has to raise the size, and the label must show the new value as a
        // plain number.
        assertTrue(ReaderSettings.getInstance().getFontSize() > font);
        assertEquals(String.valueOf(ReaderSettings.getInstance().getFontSize()),
                ((TextView) menu.findViewById(R.id.fragment_font_size_text)).getText().toString().trim());
        seen(menu.findViewById(R.id.radio_2)).performClick();
        // The radio_2 option stores page background index 2.
        assertEquals(2, ReaderSettings.getInstance().getPageBgIndex());
        // a page-turn mode the reader lacks leaves the instant one checked
        seen(menu.findViewById(R.id.fragment_theme_natural)).performClick();
        // Choosing a page-turn mode the reader lacks leaves the instant one checked.
        assertEquals(R.id.fragment_theme_instant, ((RadioGroup) menu.findViewById(R.id.fragment_theme_group)).getCheckedRadioButtonId());
        boolean night = ReaderSettings.getInstance().isNightMode();
        seen(menu.findViewById(R.id.btn_night)).performClick();
        assertEquals(!night, ReaderSettings.getInstance().isNightMode());
        // The page text is taken before the switch, so that after the language change it can be
        // compared with its traditional-Chinese conversion at the same position of 20.
        String page = ReaderPageManager.getInstance().getCurrentContent();
        seen(menu.findViewById(R.id.language_hk)).performClick();
        assertEquals(Locale.TRADITIONAL_CHINESE, AppSettings.getInstance().getLanguage());
        assertFalse(menu.isShowing());
        assertEquals(20, ReaderPageManager.getInstance().getCurrentPosition());
        assertEquals(chinese.convert.util.ChineseConverter.getInstance().toTraditional(page), ReaderPageManager.getInstance().getCurrentContent());
        // at night the chapter's end bar stands above the page's progress line (drawn 11dp above its bottom) and its words read
        Rect bar = new Rect(), pageView = new Rect();
        seen(reader.headerLayout).getGlobalVisibleRect(bar);
        reader.pageContainer.getGlobalVisibleRect(pageView);
        // The ascent is negative, so adding it raises the limit by the text's height above the
        // baseline. For example, at density 3, with a page bottom of 1920 and an ascent of -30,
        // the bar must end at 1857 or above.
        assertTrue(bar.bottom <= pageView.bottom - DensityUtil.dip2px(reader, 11) + PaintHolder.getPaintSet().getTitlePaintColored().ascent());
        assertTrue(reader.headerLayout.getBackground() instanceof ColorDrawable);
        int words = ((TextView) reader.ticketButton.getChildAt(0)).getCurrentTextColor();
        // A contrast of 4.5 is the WCAG minimum for normal text, checked here against the header's
        // solid colour.
        assertTrue(ColorUtils.calculateContrast(words, ((ColorDrawable) reader.headerLayout.getBackground()).getColor()) >= 4.5);
    }

    @Test
    public void I9_bulletCommentsShowOwnTextAndReachTheServer() throws Exception {
        login();
        synchronized (server.state()) {
            // A comment by user 10001 is placed on book 1007, chapter 100701 under the state lock,
            // before the reader loads the bullets.
            server.state().danmu.add(server.state().newComment(1007, 100701, server.state().user(10001), null, "昨天留下的弹幕", server.state().now()));
        }
        openReader("1007", "");
        tap(0.9f, 0.9f);
        // the bullets that scroll by, as they enter the overlay
        final List<String> scrolled = new ArrayList<String>();
        // Every child added to the overlay is recorded. The cast assumes that each bullet is a
        // TextView.
        reader.danmuContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                scrolled.add(((TextView) child).getText().toString());
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ReaderMenuDialog menu = openMenu();
        press(menu, R.id.btn_mulu_top);
        seen(menu.findViewById(R.id.btn_tingshu)).performClick();
        // The second button turns the bullets on, and it is reached after the top tab of the menu
        // is opened.
        assertTrue(reader.danmuEnabled);
        // the bullets run over the whole page
        assertEquals(reader.pageContainer.getWidth(), seen(reader.danmuContainer).getWidth());
        assertEquals(reader.pageContainer.getHeight(), reader.danmuContainer.getHeight());
        // the user's own bullet, loaded from the server, is among them
        await(new Callable<Boolean>() {
            public Boolean call() {
                return scrolled.contains("昨天留下的弹幕");
            }
        });
        settle(50);
        seen(menu.findViewById(R.id.btn_pingjia)).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.input_dialog_entry)).setText("月亮的信真好看");
        // The confirm must add the new text to the overlay at once, before the server has
        // answered.
        seen(input.findViewById(R.id.input_confirm_btn)).performClick();
        boolean shown = false;
        for (int i = 0; i < reader.danmuContainer.getChildCount(); i++) {
            View v = reader.danmuContainer.getChildAt(i);
            shown |= v instanceof TextView && "月亮的信真好看".equals(((TextView) v).getText().toString());
        }
        assertTrue(shown);
        await(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (server.state()) {
                    for (Data.Comment c : server.state().danmu) {
                        // The comment must reach the server with the chapter id 100701 that is
                        // shown.
                        if ("月亮的信真好看".equals(c.content) && c.chapterId == 100701) return true;
                    }
                    return false;
                }
            }
        });
    }

    @Test
    public void I10_ticketNeedsLoginAndSupportIsSent() throws Exception {
        openReader("1007", "");
        shadowOf(reader.getApplication()).clearNextStartedActivities();
        // Logged out, the ticket button shows a notice, and its confirm opens login screen 3.
        seen(reader.ticketButton).performClick();
        // the login notice, whose confirm opens the login screen
        seen(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action_btn)).performClick();
        assertScreen(nextNomal(), 3);
        login();
        seen(reader.redPackButton).performClick();
        // After login, the red-packet button opens a popup.
        assertTrue(shadowOf(reader.getApplication()).getLatestPopupWindow().isShowing());
        ReaderMenuDialog menu = openMenu();
        // The support button stays hidden until the menu's top tab is opened.
        assertFalse(menu.findViewById(R.id.btn_dianzan).isShown());
        press(menu, R.id.btn_mulu_top);
        seen(menu.findViewById(R.id.btn_dianzan)).performClick();
        final Data.Book book = server.state().books.get(1007);
        // The count is taken before the click, so the await checks for exactly one more.
        final int support = book.support;
        await(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (server.state()) {
                    return book.support == support + 1;
                }
            }
        });
    }

    @Test
    public void I11_menuAndBarLinksOpenCommentsCatalogAndDetail() throws Exception {
        openReader("1007", "");
        shadowOf(reader.getApplication()).clearNextStartedActivities();
        seen(reader.commentButton).performClick();
        Intent comments = nextNomal();
        // The comment button on the bar and the menu's report button both open screen 17.
        assertScreen(comments, 17);
        ReaderMenuDialog menu = openMenu();
        press(menu, R.id.btn_mulu_top);
        seen(menu.findViewById(R.id.btn_baocuo)).performClick();
        assertScreen(nextNomal(), 17);
        menu = openMenu();
        press(menu, R.id.btn_mulu_top);
        seen(menu.findViewById(R.id.btn_dingyue)).performClick();
        Intent catalog = nextNomal();
        assertScreen(catalog, 16);
        // The catalog opens as screen 16 and the detail as screen 1, and both carry book 1007 in
        // key_bookid.
        assertEquals("1007", catalog.getStringExtra("key_bookid"));
        menu = openMenu();
        press(menu, R.id.btn_mulu_top);
        seen(menu.findViewById(R.id.fragment_book_detail)).performClick();
        Intent detail = nextNomal();
        assertScreen(detail, 1);
        assertEquals("1007", detail.getStringExtra("key_bookid"));
    }
}
