/*
 * Robolectric tests drive the app from a cold start through WL_MainActivity and check shelf
 * seeding, tab switching, the back key, exit, a sub-screen's title bar and the first content of
 * each tab. The private helpers read the stub server's log under its lock, find the visible
 * fragment of a class, click a tab and collect the texts of a list's rows. Each test starts with
 * startApp, or with login and then startApp where the profile header needs a user. Tests that stop
 * the server restart it in a finally block and assign it back to the shared server field, so later
 * steps and later tests get a running stub.
 */
package com.prinetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.ui2.BookshelfFragment;
import com.prinetra.ui2.HomeFragment;
import com.prinetra.ui2.HomeListFragment;
import com.prinetra.ui2.UserCenterFragment;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The start: splash to the main tabs, the shell and each tab's first content. */
public class StartTest extends AppTest {

    /**
     * Holds the state object's monitor while it walks the log, the same object the tests lock
     * whenever they touch server state. Returns false on an empty log. A row without a "kind"
     * entry never matches, because equals is called on the argument, but a null argument would
     * throw.
     */
    private boolean logged(String kind) {
        synchronized (server.state()) {
            for (Map<String, String> row : server.state().log) {
                if (kind.equals(row.get("kind"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first fragment of the class that is also visible, in the fragment manager's
     * order, or null. Fragments that are added but hidden do not count, which is how B1 tells the
     * shown tab from the ones kept in the background.
     */
    private static <T extends Fragment> T shown(WL_MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static void tab(WL_MainActivity main, int id) throws InterruptedException {
        // The tab is chosen through a click on its view, as a user would choose it, and the short
        // settle runs before callers look for the fragment it brings up.
        main.findViewById(id).performClick();
        settle(100);
    }

    private static ListView list(Fragment fragment) {
        // The fragment's view must already exist, because getView returning null would throw here.
        return (ListView) fragment.getView().findViewById(R.id.pull_list_view);
    }

    /** The texts of a view and its children. */
    private static void texts(View v, List<String> into) {
        // Any TextView subclass, such as a button, adds its text, and a parent's text comes before
        // its children's.
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        // The instanceof test is part of the loop condition, so a view that is not a group ends
        // the loop at once, and groups are walked depth first.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
    }

    /** No row of the list, as its adapter makes it, shows "null" for a field that the server left out. */
    private static void assertNoNullText(ListView list) {
        List<String> all = new ArrayList<String>();
        // getView is passed null as the convert view, so each row is built fresh from its item
        // instead of reusing an older row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), all);
        // The message is the whole list of texts, so a failure shows every row's words. Any text
        // that merely contains the substring also fails.
        for (String t : all) assertFalse(all.toString(), t.contains("null"));
    }

    @Test
    public void A1_coldStartSeedsTheShelfAndOpensTheTabs() throws Exception {
        WL_MainActivity main = startApp();

        // A cold start must leave a subscription description at index 1, the inner-book flag set,
        // and a shelf as long as the server config's "shelf" array. For example, three entries
        // there mean three stored books.
        assertNotNull(AppSettings.getInstance().getSubDescription(1));
        assertTrue(AppSettings.getInstance().isInnerbookInit());
        assertEquals(server.state().cfg.getJSONArray("shelf").size(), BookShelfStore.getSelfBooks().size());
        // The activation report must already be in the server log when startApp returns, with no
        // wait.
        assertTrue(logged("activationinfo"));
        assertNotNull(shown(main, HomeFragment.class));
    }

    @Test
    public void A1_offlineFirstRunSeedsTheShelfFromTheAssets() throws Exception {
        // A null active network makes the shadowed ConnectivityManager report no connection, so
        // the first run below takes its offline path.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        startApp();

        List<Nomal_Book> shelf = BookShelfStore.getSelfBooks();
        assertFalse(shelf.isEmpty());
        Nomal_Book book = shelf.get(0);
        // The seeded catalog is looked for at the cache path keyed by the first book's numeric id,
        // turned into a string.
        assertTrue(new File(ChapterCache.getCatalogPath(String.valueOf(book.getBookid()))).exists());
        assertTrue(AppSettings.getInstance().isInnerbookInit());
    }

    @Test
    public void A2_usageTimeIsReportedOnStop() throws Exception {
        startApp();
        // The report must not exist before the stop. Otherwise the await below would pass on an
        // earlier report.
        assertFalse(logged("browseduration"));

        // Pause comes before stop, following the lifecycle order, and the report is then polled
        // because it may arrive later.
        mainController.pause().stop();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logged("browseduration");
            }
        });
    }

    @Test
    public void B1_tabsShowTheirFragmentMadeOnce() throws Exception {
        WL_MainActivity main = startApp();
        // The reference is kept so the home fragment can be compared by identity after the tour of
        // the tabs.
        HomeFragment channel = shown(main, HomeFragment.class);
        // the tab shown at the start is the checked one
        assertTrue(((RadioButton) main.findViewById(R.id.b)).isChecked());
        // a tab shows its icon and word only, the checked one in its own colour
        for (int t : new int[] {R.id.a, R.id.b, R.id.c, R.id.d}) assertNull(((RadioButton) main.findViewById(t)).getButtonDrawable());
        // The checked tab's text colour must differ from an unchecked tab's.
        assertNotEquals(((RadioButton) main.findViewById(R.id.a)).getCurrentTextColor(), ((RadioButton) main.findViewById(R.id.b)).getCurrentTextColor());

        tab(main, R.id.a);
        assertNotNull(shown(main, BookshelfFragment.class));
        assertFalse(channel.isVisible());
        tab(main, R.id.c);
        assertNotNull(shown(main, HomeListFragment.class));
        tab(main, R.id.d);
        assertNotNull(shown(main, UserCenterFragment.class));
        tab(main, R.id.b);

        // The same instance, together with four fragments in all after visiting four tabs, proves
        // that each tab's fragment was made once and then reused.
        assertSame(channel, shown(main, HomeFragment.class));
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void B2_backGoesToTheShelfThenLeavesEditModeThenAsksToExit() throws Exception {
        WL_MainActivity main = startApp();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // onKeyDown is called directly with a down event. From the start tab the first back
        // switches to the shelf instead of asking to exit.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        settle(100);
        assertNotNull(shown(main, BookshelfFragment.class));

        main.findViewById(R.id.bookshelf_edit).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.selectall).getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // In edit mode, back only leaves edit mode, hides the select-all control and shows no exit
        // dialog.
        assertEquals(View.GONE, main.findViewById(R.id.selectall).getVisibility());
        assertFalse(main.progressDialog.isShowing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Only the back after that, from the shelf outside edit mode, shows the exit dialog.
        assertTrue(main.progressDialog.isShowing());
    }

    @Test
    public void B3_exitReportsUsageAndCloses() throws Exception {
        WL_MainActivity main = startApp();
        // The dialog is shown directly, because this test is about its confirm button and not
        // about the key path to it.
        main.progressDialog.show();

        seen(main.progressDialog.findViewById(R.id.confirm_action_btn)).performClick();

        assertTrue(main.isFinishing());
        // Closing must both finish the activity and reach the analytics agent's onKillProcess.
        assertTrue(MobclickAgent.getRecordedCalls().toString().contains("onKillProcess"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logged("browseduration");
            }
        });
    }

    @Test
    public void B5_B6_subScreenHostHasItsTitleBarHelpersAndBack() throws Exception {
        WL_MainActivity main = startApp();
        tab(main, R.id.d);
        settle(200);
        UserCenterFragment profile = shown(main, UserCenterFragment.class);
        profile.getView().findViewById(R.id.user_sugestion_layout).performClick();
        // The feedback row on the profile opens a WL_NomalActivity, and the about item inside it
        // opens a second one, which is the host under test.
        WL_NomalActivity settings = openScreen(nextStarted(WL_NomalActivity.class));
        settings.findViewById(R.id.setting_about).performClick();
        WL_NomalActivity form = openScreen(nextStarted(WL_NomalActivity.class));

        TextView service = (TextView) form.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, form.findViewById(R.id.empty_custom_bar).getVisibility());
        service.performClick();
        Intent page = nextStarted(WL_NomalActivity.class);
        // The default of 0 makes a missing extra fail, because the retry button must ask for
        // sub-screen 20.
        assertEquals(20, page.getIntExtra("zz_sub_type", 0));

        TextView back = (TextView) seen(form.findViewById(R.id.btn_back));
        // the word whole, in the middle of the title bar
        assertTrue(back.getLayout().getHeight() <= back.getHeight() - back.getTotalPaddingTop() - back.getTotalPaddingBottom());
        // Top plus bottom equals the parent's height within 1 px when the view is centred. For
        // example, a 48 px bar with top 12 and bottom 36 gives 48 and a difference of 0.
        assertTrue(Math.abs(back.getTop() + back.getBottom() - ((View) back.getParent()).getHeight()) <= 1);
        back.performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void C1_shelfShowsTheStoredBooks() throws Exception {
        WL_MainActivity main = startApp();
        tab(main, R.id.a);
        settle(200);
        BookshelfFragment shelf = shown(main, BookshelfFragment.class);
        View root = shelf.getView();

        // With books stored, the empty view stays gone.
        assertEquals(View.GONE, root.findViewById(R.id.emptyView).getVisibility());
        android.support.v7.widget.RecyclerView grid =
                (android.support.v7.widget.RecyclerView) root.findViewById(R.id.recyclerview);
        // The grid holds one item more than the stored books. For example, three books give an
        // item count of 4.
        assertEquals(BookShelfStore.getSelfBooks().size() + 1, grid.getAdapter().getItemCount());
    }

    @Test
    public void D1_homeShowsItsSections() throws Exception {
        WL_MainActivity main = startApp();
        final ListView list = list(shown(main, HomeFragment.class));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than two rows is taken as a sign that the sections have loaded.
                return list.getAdapter().getCount() > 2;
            }
        });
        assertNoNullText(list);
        // no blank strip above the rows
        assertEquals(0, ((View) list.getParent()).findViewById(R.id.title_bar).getHeight());
    }

    @Test
    public void D1_failedHomeRequestShowsTheRetryView() throws Exception {
        // With the server stopped, the home request fails and the fragment must show its retry
        // view.
        server.stop();
        try {
            WL_MainActivity main = startApp();
            settle(500);
            HomeFragment home = shown(main, HomeFragment.class);
            assertEquals(View.VISIBLE, home.getView().findViewById(R.id.list_retry_view).getVisibility());
        } finally {
            // The stub is restarted even when an assertion above fails, so later tests still have
            // a server.
            server = com.galtano.server.StubServer.start();
        }
    }

    @Test
    public void D10_welfareCentreShowsItsSections() throws Exception {
        server.stop();
        // main and page are declared outside the try so that the steps after the restart can use
        // the failed page.
        WL_MainActivity main;
        View page;
        try {
            main = startApp();
            tab(main, R.id.c);
            settle(500);
            page = shown(main, HomeListFragment.class).getView();
            // a failed load says so in the retry view, which offers a retry
            View retry = seen(page.findViewById(R.id.list_retry_view));
            assertEquals(main.getString(R.string.h5_load_failure), ((TextView) seen(retry.findViewById(R.id.list_title_view))).getText().toString());
            assertEquals(main.getString(R.string.retry), ((TextView) seen(retry.findViewById(R.id.empty_text_view))).getText().toString());
        } finally {
            server = com.galtano.server.StubServer.start();
        }
        // The retry runs only after the restart, so the second load succeeds and fills the list.
        page.findViewById(R.id.list_retry_view).performClick();
        final ListView list = list(shown(main, HomeListFragment.class));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 2;
            }
        });
        // the loaded sections stand at the top, the failure's message gone with its view
        assertFalse(page.findViewById(R.id.list_title_view).isShown());
        // A title bar of zero height leaves no blank strip above the loaded sections.
        assertEquals(0, page.findViewById(R.id.title_bar).getHeight());
    }

    @Test
    public void P1_profileHeaderShowsTheUserAndCoins() throws Exception {
        login();
        WL_MainActivity main = startApp();
        tab(main, R.id.d);
        final View profile = shown(main, UserCenterFragment.class).getView();

        // The nickname comes from the stub user that login set up, and it is read at once.
        assertEquals("读者小林", ((TextView) profile.findViewById(R.id.user_nick_textView)).getText().toString());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The coin count is polled, because it shows up only after a later load.
                return ((TextView) profile.findViewById(R.id.user_coin_textView)).getText().toString().contains("500");
            }
        });
    }
}
