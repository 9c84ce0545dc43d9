/*
 * Tests the chapter catalog (screen 16) through the same path a user takes: the app starts, a
 * book's detail screen (sub type 1) opens, its download button is clicked until an activity start
 * is recorded, and that intent is opened in a host activity whose first fragment is the catalog.
 * The catalog and its intent are shared fields, so reopenCatalog works only after openCatalog has
 * run. Helpers wait on the progress bar's state, find laid-out rows by chapter tid and confirm the
 * dialogs that appear. Tests then check the chapter cache, the saved loading position, the
 * server's state and toasts.
 */
package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.commont.ChapterDownloadEvent;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** H1–H6: the chapter catalog (screen 16) with its downloads, opened as the detail page and the reader open it. */
public class CatalogJobsTest extends AppTest {

    /**
     * Set by reopenCatalog; every helper below reads it, so they act on the most recently opened
     * catalog.
     */
    ChapterListActivity catalog;

    @After
    public void stopDownloads() {
        // downloadTasks is static, so a download thread would otherwise outlive its test and write
        // into the next one; each thread is cancelled and interrupted before the map is emptied.
        for (ChapterDownloadThread t : ChapterListActivity.downloadTasks.values()) {
            t.cancel(false);
            t.interrupt();
        }
        ChapterListActivity.downloadTasks.clear();
    }

    /** Screen 16 as the book's detail page (screen 1) opens it with its download button, after the app's start. */
    ChapterListActivity openCatalog(int bookId) throws Exception {
        startApp();
        Intent detailExtras = new Intent();
        detailExtras.putExtra("zz_sub_type", 1);
        detailExtras.putExtra("key_bookid", String.valueOf(bookId));
        final WL_NomalActivity detail = openScreen(detailExtras);
        final View download = detail.findViewById(R.id.download_button);
        // Cleared first so the only start that can be polled comes from the download button's
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        final Intent[] opened = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The click runs inside the wait and repeats until a start is recorded, so a click
                // before the detail screen is ready is simply tried again.
                download.performClick();
                opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return opened[0] != null;
            }
        });
        assertEquals(16, opened[0].getIntExtra("zz_sub_type", -1));
        // Kept so reopenCatalog can open the same screen again later without going back through
        // the detail page.
        catalogScreen = opened[0];
        return reopenCatalog();
    }

    Intent catalogScreen;

    /** Screen 16 opened again, as its button opened it. */
    ChapterListActivity reopenCatalog() throws Exception {
        WL_NomalActivity host = openScreen(catalogScreen);
        // Assumes the catalog is the host's first fragment; any other fragment there fails the
        // cast.
        catalog = (ChapterListActivity) host.getSupportFragmentManager().getFragments().get(0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // A non-null chapter list marks the server's catalog as loaded.
                return catalog.chapters != null;
            }
        });
        return catalog;
    }

    /**
     * The tests read 101 after loading, 103 when stopped or about to ask, 104 when done, 105 when
     * a guest reaches a VIP chapter and 107 when coins are short.
     */
    int state() {
        return catalog.progressBar.getState();
    }

    void awaitState(final int state) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return catalog.progressBar.getState() == state;
            }
        });
    }

    /** The shown row of the chapter, as the real layout lays the list out (waiting for it). */
    View row(final String tid) throws Exception {
        // A one-element array carries the row out of the anonymous Callable, whose captured locals
        // must be final.
        final View[] found = new View[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = catalog.listView;
                for (int i = 0; i < list.getChildCount(); i++) {
                    View v = list.getChildAt(i).findViewById(R.id.normal_title);
                    // Only rows actually laid out (shown, with height) count; the title's tag
                    // holds the chapter and is matched by tid, the last match in the list winning.
                    if (v != null && v.isShown() && v.getHeight() > 0 && v.getTag() instanceof Nomal_Chapter
                            && tid.equals(((Nomal_Chapter) v.getTag()).getTid())) found[0] = v;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Clicks the download button; the first time it asks, and confirming starts the download. */
    void startDownload() throws Exception {
        seen(catalog.downloadButton).performClick();
        // The first click moves the bar to 103 and shows the confirm dialog, so the dialog is read
        // only after that state.
        awaitState(103);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("DownloadConfirmDialog", confirm.getClass().getSimpleName());
        seen(confirm.findViewById(R.id.confirm_action_btn)).performClick();
    }

    @Test
    public void H1_catalogLoadsTheServersChapterListAndStoresIt() throws Exception {
        openCatalog(1004);
        assertEquals(server.state().books.get(1004).chapters.size(), catalog.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, catalog.listView.getVisibility());
        assertTrue(catalog.progressBar.isShown());
        row("100401");
        assertFalse(catalog.getView().findViewById(R.id.err_view).isShown());
        assertEquals(101, state());
        Nomal_Book book = new Nomal_Book();
        book.setBookid(1004);
        assertTrue(ChapterCache.hasChapterList(book));
    }

    /** The bar's state, with the count, after the catalog took each progress event. */
    public static class BarStates {
        /**
         * Read when each event arrives, so the recorded state is the bar's state right after the
         * catalog handled that event.
         */
        final ChapterListActivity catalog;
        final List<String> seen = new ArrayList<String>();

        BarStates(ChapterListActivity catalog) {
            this.catalog = catalog;
        }

        public void onEventMainThread(ChapterDownloadEvent event) {
            // Only progress events (status 102) are kept, as "progress:state"; "1:102" means after
            // chapter one the bar still showed 102.
            if (event.status == 102) seen.add(event.progress + ":" + catalog.progressBar.getState());
        }
    }

    @Test
    public void H2_downloadWholeFreeBookShowsProgressAndEnds() throws Exception {
        openCatalog(1010);
        startDownload();
        BarStates bar = new BarStates(catalog);
        EventBus.getDefault().register(bar);
        // the done toast, the saved count and the full bar come with the last of the three chapters
        await(AccountJobsTest.toastIs("恭喜下载《" + catalog.book.getBookname() + "》完成！"));
        assertEquals(3, AppSettings.getInstance().getLoadingPosition("1010"));
        awaitState(104);
        EventBus.getDefault().unregister(bar);
        // The book has three chapters: the bar stays at 102 for the first two and turns to 104
        // with the third.
        assertEquals(Arrays.asList("1:102", "2:102", "3:104"), bar.seen);
        for (Data.Chapter c : server.state().books.get(1010).chapters) {
            assertTrue(ChapterCache.hasCachedChapter(catalog.book, String.valueOf(c.id)));
        }
    }

    @Test
    public void H3_secondClickStopsTheDownload() throws Exception {
        openCatalog(1010);
        startDownload();
        catalog.downloadButton.performClick();
        // The second click clears the downloading flag at once; a saved position below 3 shows the
        // download stopped before the last chapter.
        assertFalse(catalog.downloading);
        awaitState(103);
        assertTrue(AppSettings.getInstance().getLoadingPosition("1010") < 3);
    }

    @Test
    public void H4_rowTapDownloadsOneChapter() throws Exception {
        openCatalog(1005);
        row("100502").performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ChapterCache.hasCachedChapter(catalog.book, "100502");
            }
        });
        // Only the tapped chapter is cached, not the one before it.
        assertFalse(ChapterCache.hasCachedChapter(catalog.book, "100501"));
        // a VIP row asks first; confirming while logged out blocks with state 105
        buyFromRow("100503");
        awaitState(105);
        assertTrue(AccountJobsTest.lastToast().contains("log in"));
    }

    /** Taps the VIP chapter's row and confirms the dialog that asks first. */
    void buyFromRow(String tid) throws Exception {
        row(tid).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("ChapterLoadDialog", ask.getClass().getSimpleName());
        seen(ask.findViewById(R.id.confirm_action_btn)).performClick();
    }

    /** The download's thread has ended and the bar shows the pause. */
    void awaitDownloadEnded(final String bookId) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The task leaving the static map means the download thread has finished, after
                // which the bar must show 103.
                return !ChapterListActivity.isDownloading(bookId);
            }
        });
        awaitState(103);
    }

    @Test
    public void H5_guestDownloadEndsBeforeTheVipChapterWhoseRowOffersTheLogin() throws Exception {
        openCatalog(1005);
        startDownload();
        // a guest's download ends before the VIP chapter, with the free chapters counted
        awaitDownloadEnded("1005");
        // Only the two free chapters, 100501 and 100502, are counted; the download stops before
        // VIP chapter 100503.
        assertEquals(2, AppSettings.getInstance().getLoadingPosition("1005"));
        assertFalse(ChapterCache.hasCachedChapter(catalog.book, "100503"));
        // reopened, the catalog starts no download by itself
        reopenCatalog();
        // The pause gives a self-started download time to show before the flag is checked.
        settle(600);
        assertFalse(catalog.downloading);
        assertEquals(103, state());
        // the VIP row blocks at the login state, whose button offers the login
        buyFromRow("100503");
        awaitState(105);
        // Cleared so the next start read is the one the retry dialog's button causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        catalog.downloadButton.performClick();
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("RetryDialog", retry.getClass().getSimpleName());
        seen(retry.findViewById(R.id.confirm_action_btn)).performClick();
        // Sub type 3 is the screen the retry dialog opens while the reader is logged out.
        assertEquals(3, nextStarted(WL_NomalActivity.class).getIntExtra("zz_sub_type", -1));
    }

    @Test
    public void H5_vipChapterWithoutEnoughCoinsBlocksAndOffersRecharge() throws Exception {
        login();
        // The server's state is locked because the server thread reads and writes it too.
        synchronized (server.state()) {
            server.state().byOpenid("op10001reader").points = 0;
        }
        openCatalog(1001);
        startDownload();
        awaitDownloadEnded("1001");
        // the VIP row blocks at the coins state, whose button offers the recharge
        buyFromRow("100103");
        // With no coins the VIP row blocks at 107, where the download button shows the pay dialog
        // instead of the retry dialog.
        awaitState(107);
        catalog.downloadButton.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("VipPayDialog", pay.getClass().getSimpleName());
        seen(pay.findViewById(R.id.confirm_action_btn)).performClick();
        assertNotNull(nextStarted(PayActivity.class));
        // recharged, the catalog opened again buys nothing by itself
        synchronized (server.state()) {
            server.state().byOpenid("op10001reader").points = 500;
        }
        reopenCatalog();
        // Wait long enough for a purchase the reopened catalog might start by itself.
        settle(1000);
        assertFalse(catalog.downloading);
        assertFalse(ChapterCache.hasCachedChapter(catalog.book, "100103"));
        // Points still at 500 show that the server sold nothing after the reopen.
        assertEquals(500, server.state().byOpenid("op10001reader").points);
    }

    @Test
    public void H6_downloadKeepsTheBookOnTheShelf() throws Exception {
        openCatalog(1010);
        // Before any download the book is not yet on the shelf.
        assertFalse(BookShelfStore.isSelfBook("1010"));
        row("101001").performClick();
        // Tapping one row to download its chapter is enough to put the book on the shelf.
        assertTrue(BookShelfStore.isSelfBook("1010"));
    }
}
