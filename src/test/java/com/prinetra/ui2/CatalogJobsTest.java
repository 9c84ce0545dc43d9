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

import java.util.concurrent.Callable;

/** H1–H6: the chapter catalog (screen 16) with its downloads, opened as the detail page and the reader open it. */
public class CatalogJobsTest extends AppTest {

    ChapterListActivity catalog;

    @After
    public void stopDownloads() {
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        final Intent[] opened = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                download.performClick();
                opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return opened[0] != null;
            }
        });
        assertEquals(16, opened[0].getIntExtra("zz_sub_type", -1));
        WL_NomalActivity host = openScreen(opened[0]);
        catalog = (ChapterListActivity) host.getSupportFragmentManager().getFragments().get(0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return catalog.chapters != null;
            }
        });
        return catalog;
    }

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
        final View[] found = new View[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = catalog.listView;
                for (int i = 0; i < list.getChildCount(); i++) {
                    View v = list.getChildAt(i).findViewById(R.id.normal_title);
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

    @Test
    public void H2_downloadWholeFreeBookShowsProgressAndEnds() throws Exception {
        openCatalog(1010);
        startDownload();
        awaitState(104);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppSettings.getInstance().getLoadingPosition("1010") == 3;
            }
        });
        for (Data.Chapter c : server.state().books.get(1010).chapters) {
            assertTrue(ChapterCache.hasCachedChapter(catalog.book, String.valueOf(c.id)));
        }
    }

    @Test
    public void H3_secondClickStopsTheDownload() throws Exception {
        openCatalog(1010);
        startDownload();
        catalog.downloadButton.performClick();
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
        assertFalse(ChapterCache.hasCachedChapter(catalog.book, "100501"));
        // a VIP row asks first; confirming while logged out blocks with state 105
        row("100503").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("ChapterLoadDialog", ask.getClass().getSimpleName());
        seen(ask.findViewById(R.id.confirm_action_btn)).performClick();
        awaitState(105);
        assertTrue(AccountJobsTest.lastToast().contains("log in"));
    }

    @Test
    public void H5_downloadOfABookWithAVipChapterStopsAtTheBlockedState() throws Exception {
        openCatalog(1004);
        startDownload();
        awaitState(105);
        settle(600);
        assertEquals(105, state());
        assertEquals(2, AppSettings.getInstance().getLoadingPosition("1004"));
        assertFalse(ChapterCache.hasCachedChapter(catalog.book, "100403"));
        // the blocked button offers the login
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        catalog.downloadButton.performClick();
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("RetryDialog", retry.getClass().getSimpleName());
        seen(retry.findViewById(R.id.confirm_action_btn)).performClick();
        assertEquals(3, nextStarted(WL_NomalActivity.class).getIntExtra("zz_sub_type", -1));
    }

    @Test
    public void H5_vipChapterWithoutEnoughCoinsBlocksAndOffersRecharge() throws Exception {
        login();
        synchronized (server.state()) {
            server.state().byOpenid("op10001reader").points = 0;
        }
        openCatalog(1004);
        startDownload();
        awaitState(107);
        catalog.downloadButton.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("VipPayDialog", pay.getClass().getSimpleName());
        seen(pay.findViewById(R.id.confirm_action_btn)).performClick();
        assertNotNull(nextStarted(PayActivity.class));
    }

    @Test
    public void H6_downloadKeepsTheBookOnTheShelf() throws Exception {
        openCatalog(1010);
        assertFalse(BookShelfStore.isSelfBook("1010"));
        row("101001").performClick();
        assertTrue(BookShelfStore.isSelfBook("1010"));
    }
}
