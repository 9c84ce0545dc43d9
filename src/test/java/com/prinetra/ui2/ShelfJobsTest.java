/*
 * Robolectric tests of the bookshelf screen in the main activity. Each test starts the app against
 * the test server, changes either the server's shared state (always while holding its lock) or the
 * local BookShelfStore, drives the screen with clicks, and then checks the grid cells, the store
 * or the Intent that a click started. The cells and cell helpers find grid items by their name
 * TextView, so the tests rely on each seeded book name appearing once on the shelf. Loads and
 * redraws finish after the click, so most checks wait with await or settle first.
 */
package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.Zz_NomalActivity;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.page.ReaderPageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

/** C1–C11: the shelf tab. */
public class ShelfJobsTest extends BrowseTestSupport {

    /**
     * Returns one name TextView per grid item under the RecyclerView, so the list size equals the
     * number of books the grid shows.
     */
    private static List<View> cells(WL_MainActivity main) {
        return all(main.findViewById(R.id.recyclerview), R.id.item_book_v2_name);
    }

    /** The grid cell (the item root) that shows the given book name. */
    private static View cell(WL_MainActivity main, String name) {
        // Assumes the name TextView is a direct child of the item root, which is why its parent is
        // returned as the clickable cell.
        for (View v : cells(main))
            if (name.equals(((TextView) v).getText().toString())) return (View) v.getParent();
        // Failing with the missing name makes a wrong or stale grid show up in the test report.
        throw new AssertionError("no cell " + name);
    }

    @Test
    public void C2_updateBadgesMarkBooksWithNewChapters() throws Exception {
        WL_MainActivity main = startApp();
        // Read before the server change, so its update time is the value the shelf stored at
        // startup.
        Nomal_Book before = BookShelfStore.findBookByStringId("1004");
        final long newer;
        synchronized (server.state()) {
            // Moves the newest chapter of book 1004 forward by 86400, which puts it after the
            // update time the shelf already holds.
            server.state().books.get(1004).last().date += 86400;
            newer = server.state().books.get(1004).last().date;
        }
        // Guards the premise: if the seeded dates were already out of order, the update flag below
        // would prove nothing.
        assertTrue(before.getUpdatetime() < newer);
        main.findViewById(R.id.a).performClick();
        // The flag is set asynchronously once the shelf's refresh compares server dates, so the
        // test polls the store instead of checking once.
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return BookShelfStore.findBookByStringId("1004").isHasupdata();
            }
        });
        // The stored update time is expected to match the server's newest chapter date exactly,
        // not just be later.
        assertEquals(newer, BookShelfStore.findBookByStringId("1004").getUpdatetime());
        // Book 1001 was not touched on the server, so it must stay unflagged; this rules out every
        // book being marked.
        assertFalse(BookShelfStore.findBookByStringId("1001").isHasupdata());
    }

    @Test
    public void C2_theReaderOfAnUpdatedBookFetchesItsNewChapter() throws Exception {
        WL_MainActivity main = startApp();
        Nomal_Book book = BookShelfStore.findBookByStringId("1004");
        // Places the reading position on chapter 100402, so the remark later reads position 2.
        book.setRead_tid("100402");
        BookShelfStore.saveBook(book);
        synchronized (server.state()) {
            Data.Book b = server.state().books.get(1004);
            // A fifth chapter is built with the next id and a later date; it is added both to the
            // book's chapter list and to the id map, because the server looks chapters up in both
            // places.
            Data.Chapter added = new Data.Chapter();
            added.book = b;
            added.id = 100405;
            added.title = "第五章";
            added.text = b.last().text;
            added.date = b.last().date + 86400;
            b.chapters.add(added);
            server.state().chapters.put(added.id, added);
        }
        main.findViewById(R.id.a).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return BookShelfStore.findBookByStringId("1004").isHasupdata();
            }
        });
        // Opening the updated book from its cell must start the reader rather than any other
        // screen.
        Intent open = clickOpens(cell(main, "晚风与白鹭"), WL_Reader.class);
        ActivityController<WL_Reader> reader = Robolectric.buildActivity(WL_Reader.class, open).setup();
        // The reader has finished loading once its page view exists and is shown on screen.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ReaderPageManager.getInstance().getView() != null && ReaderPageManager.getInstance().getView().isShown();
            }
        });
        // Closing the reader and pausing and resuming the main activity makes the shelf redraw
        // with the counts the reader stored.
        reader.pause().stop().destroy();
        mainController.pause().resume();
        settle(300);
        TextView remark = (TextView) seen(cell(main, "晚风与白鹭").findViewById(R.id.item_book_v2_read_remark));
        // Ends with 2/5: position 2 out of the 5 chapters, so the total of 5 proves the reader
        // fetched the added chapter; the assertion message carries the actual text.
        assertTrue(remark.getText().toString(), remark.getText().toString().endsWith("2/5"));
    }

    @Test
    public void C3_signInStateAndButton() throws Exception {
        WL_MainActivity main = startOnShelf();
        TextView button = (TextView) shown(main, R.id.signin_button);
        assertEquals(main.getString(R.string.user_sign_now), button.getText().toString());
        // For a guest the sign-in button opens the normal activity with sub type 3.
        assertEquals(3, clickOpens(button, WL_NomalActivity.class).getIntExtra("zz_sub_type", 0));

        login();
        synchronized (server.state()) {
            // Recording today's date as signed makes the server report one sign-in day for this
            // user.
            server.state().byOpenid("op10001reader").signDates.add(server.state().today());
        }
        // The two clicks and the await on signin_days reading 1 wait until the shelf shows the
        // server's sign-in state.
        main.findViewById(R.id.b).performClick();
        main.findViewById(R.id.a).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "1".equals(((TextView) shown(main, R.id.signin_days)).getText().toString());
            }
        });
        assertEquals(main.getString(R.string.user_sign_ok), button.getText().toString());
        Intent page = clickOpens(button, WL_NomalActivity.class);
        // Once signed in, the same button opens sub type 38 instead of 3.
        assertEquals(38, page.getIntExtra("zz_sub_type", 0));
    }

    @Test
    public void C4_recommendationRowOpensTheRecommendationPager() throws Exception {
        WL_MainActivity main = startOnShelf();
        TextView name = (TextView) shown(main, R.id.tuijian_name);
        int first;
        synchronized (server.state()) {
            // The row must name the book whose id comes first in the server config's recommend
            // array.
            first = server.state().cfg.getJSONArray("recommend").getIntValue(0);
            assertEquals(server.state().books.get(first).name, name.getText().toString());
        }
        Intent pager = clickOpens(shown(main, R.id.tuijian_layout), WL_NomalActivity.class);
        assertEquals(36, pager.getIntExtra("zz_sub_type", 0));
        // The recommendation pager receives that first id as a string extra.
        assertEquals(String.valueOf(first), pager.getStringExtra("key_getuserstoretuijianClients"));
    }

    @Test
    public void C5_promoBannerOpensItsJumpAndCloses() throws Exception {
        WL_MainActivity main = startOnShelf();
        View banner = seen(main.findViewById(R.id.tuijian_btn));
        // the shelf promo (type 1) jumps to the sign-in page; a guest is asked to log in first (jump 3)
        Intent login = clickOpens(banner, WL_NomalActivity.class);
        assertEquals(3, login.getIntExtra("zz_sub_type", 0));
        assertEquals(3, login.getIntExtra("key_jumptype", 0));
        seen(main.findViewById(R.id.tuijian_close)).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        awaitStat("4", "3");
    }

    @Test
    public void C5_withoutAValidPromoTheBannerStaysHidden() throws Exception {
        synchronized (server.state()) {
            // Marks every promo of type 1 invalid before the app starts, so the very first load
            // already finds no valid shelf promo.
            for (Object promo : server.state().cfg.getJSONArray("promos"))
                if ("1".equals(((JSONObject) promo).getString("type"))) ((JSONObject) promo).put("isvalid", 0);
        }
        WL_MainActivity main = startOnShelf();
        // Waiting for the edit button shows the shelf has drawn, and the settle gives the promo
        // request time to finish before the banner is checked.
        seen(main.findViewById(R.id.bookshelf_edit));
        settle(500);
        assertFalse(main.findViewById(R.id.tuijian_btn).isShown());
    }

    @Test
    public void C5_afterThePromoHasEndedTheBannerOpensNothing() throws Exception {
        WL_MainActivity main = startOnShelf();
        View banner = seen(main.findViewById(R.id.tuijian_btn));
        synchronized (server.state()) {
            JSONArray promos = server.state().cfg.getJSONArray("promos");
            // Iterates backwards so that removing an element does not shift the next one past the
            // loop index.
            for (int i = promos.size() - 1; i >= 0; i--)
                if ("1".equals(promos.getJSONObject(i).getString("type"))) promos.remove(i);
        }
        main.findViewById(R.id.b).performClick();
        main.findViewById(R.id.a).performClick();
        final BookshelfFragment shelf = shelf(main);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The fragment's promo bean turns invalid only after the reload sees the promo
                // removed from the server, so the banner click below happens with the ended promo.
                return shelf.promoBean.getIsvalid() == 0;
            }
        });
        // Clears earlier launches so the null check below only reflects what the banner click
        // started.
        clearStarted();
        seen(banner).performClick();
        settle(100);
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void C6_shelfGridOpensABookAtItsLastChapter() throws Exception {
        Nomal_Book seeded;
        WL_MainActivity main = startApp();
        // Seeds a reading position of chapter 100402 for book 1004 before the shelf is reloaded.
        seeded = BookShelfStore.findBookByStringId("1004");
        seeded.setRead_tid("100402");
        BookShelfStore.saveBook(seeded);
        main.findViewById(R.id.a).performClick();
        settle(300);
        // C1: the cell tells how far the book is read
        TextView remark = (TextView) seen(cell(main, "晚风与白鹭").findViewById(R.id.item_book_v2_read_remark));
        // Expected remark for position 2: it is built as "Read up to 2/" plus the server's chapter
        // count for the book, for example 2/4 with four chapters.
        assertEquals("Read up to 2/" + server.state().books.get(1004).chapters.size(), remark.getText().toString());
        // the seeded books fill the grid; the empty view stays hidden
        assertEquals(3, cells(main).size());
        // Searches the whole window, so the empty view is absent anywhere, not only inside the
        // grid.
        assertTrue(all(main.getWindow().getDecorView(), R.id.emptyAction).isEmpty());
        Intent reader = clickOpens(cell(main, "晚风与白鹭"), WL_Reader.class);
        // The reader Intent carries the book id and the saved chapter id as strings.
        assertEquals("1004", reader.getStringExtra("novelid"));
        assertEquals("100402", reader.getStringExtra("chapterid"));
    }

    @Test
    public void C7_actionSheetDeletesABookAndOpensItsDetails() throws Exception {
        WL_MainActivity main = startOnShelf();
        BookshelfFragment shelf = shelf(main);
        // A long click on a cell shows the fragment's bookEditor popup for that book.
        cell(main, "青石渡").performLongClick();
        assertTrue(shelf.bookEditor.isShowing());
        // The sheet view is taken once and reused after the second long click, so the test depends
        // on the popup keeping the same content view.
        View sheet = popupView(shelf.bookEditor);
        assertEquals("青石渡", ((TextView) sheet.findViewById(R.id.title_txtv_book_action_dialog)).getText().toString());
        Intent detail = clickOpens(seen(sheet.findViewById(R.id.details_btn_book_action_dialog)), WL_NomalActivity.class);
        assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
        // The details screen is sub type 1 and receives the book id of the pressed cell.
        assertEquals("1001", detail.getStringExtra("key_bookid"));

        // The sheet is opened again before its delete button is used.
        cell(main, "青石渡").performLongClick();
        seen(sheet.findViewById(R.id.delete_btn_book_action_dialog)).performClick();
        settle(100);
        // Deleting removes book 1001 from the store, leaves two cells and closes the sheet.
        assertFalse(BookShelfStore.isSelfBook("1001"));
        assertEquals(2, cells(main).size());
        assertFalse(shelf.bookEditor.isShowing());
    }

    @Test
    public void C8_editModeDeletesTheCheckedBooks() throws Exception {
        WL_MainActivity main = startOnShelf();
        // Before edit mode, the delete, select-all and finish controls are all hidden.
        assertFalse(main.findViewById(R.id.deletemenu).isShown());
        assertFalse(main.findViewById(R.id.selectall).isShown());
        assertFalse(main.findViewById(R.id.finishedit).isShown());
        seen(main.findViewById(R.id.bookshelf_edit)).performClick();
        seen(main.findViewById(R.id.finishedit));
        assertFalse(main.findViewById(R.id.bookshelf_edit).isShown());
        // Edit mode adds one check box to each of the three cells.
        assertEquals(3, all(main.findViewById(R.id.recyclerview), R.id.item_book_v2_check).size());
        // In edit mode a tap on a cell toggles its check instead of opening the book; the settles
        // let each redraw land.
        cell(main, "青石渡").performClick();
        settle(50);
        cell(main, "月亮邮差").performClick();
        settle(50);
        seen(main.findViewById(R.id.deletemenu)).performClick();
        // The delete button shows a confirmation dialog, the latest dialog shown, whose promotion
        // view stays hidden.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(confirm.findViewById(R.id.promotion_action_view).isShown());
        seen(confirm.findViewById(R.id.confirm_action_btn)).performClick();
        settle(100);
        assertFalse(BookShelfStore.isSelfBook("1001"));
        assertFalse(BookShelfStore.isSelfBook("1007"));
        assertTrue(BookShelfStore.isSelfBook("1004"));
        // Only book 1004 remains; leaving edit mode after the delete removes the check boxes and
        // hides the delete menu.
        assertEquals(1, cells(main).size());
        assertTrue(all(main.findViewById(R.id.recyclerview), R.id.item_book_v2_check).isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.deletemenu).getVisibility());
    }

    @Test
    public void C8_selectAllChecksEveryBookOnTheFirstTap() throws Exception {
        WL_MainActivity main = startOnShelf();
        seen(main.findViewById(R.id.bookshelf_edit)).performClick();
        TextView selectAll = (TextView) seen(main.findViewById(R.id.selectall));
        // The label starts as select-all, so the first tap must select rather than clear.
        assertEquals(main.getString(R.string.bookmanager_select_all), selectAll.getText().toString());
        selectAll.performClick();
        settle(50);
        // Every check box must be checked after one tap.
        for (View check : all(main.findViewById(R.id.recyclerview), R.id.item_book_v2_check))
            assertTrue(((CheckBox) check).isChecked());
        seen(main.findViewById(R.id.deletemenu)).performClick();
        seen(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action_btn)).performClick();
        settle(100);
        // Confirming the delete with all books selected empties the store.
        assertTrue(BookShelfStore.getSelfBooks().isEmpty());
    }

    @Test
    public void C9_sortButtonOpensTheReadingHistory() throws Exception {
        WL_MainActivity main = startOnShelf();
        Intent history = clickOpens(seen(main.findViewById(R.id.bookshelf_sort)), Zz_NomalActivity.class);
        // The sort button opens sub type 19, and launching that Intent must host a
        // BookShelfFragment.
        assertEquals(19, history.getIntExtra("zz_sub_type", 0));
        Zz_NomalActivity screen = launch(history, Zz_NomalActivity.class);
        assertTrue(fragment(screen, BookShelfFragment.class).isAdded());
    }

    @Test
    public void C10_storeButtonOpensSearch() throws Exception {
        WL_MainActivity main = startOnShelf();
        settle(1000);
        Intent search = clickOpens(seen(main.findViewById(R.id.bookshelf_store)), Zz_NomalActivity.class);
        // The store button opens sub type 7, whose screen hosts a SearchFragment.
        assertEquals(7, search.getIntExtra("zz_sub_type", 0));
        Zz_NomalActivity screen = launch(search, Zz_NomalActivity.class);
        assertTrue(fragment(screen, SearchFragment.class).isAdded());
    }

    @Test
    public void C11_emptyShelfActionOpensTheBookFilter() throws Exception {
        WL_MainActivity main = startApp();
        // Calls updateBook on every shelf book; the test then expects the grid to be empty.
        for (Nomal_Book b : BookShelfStore.getSelfBooks()) BookShelfStore.updateBook(b);
        main.findViewById(R.id.a).performClick();
        settle(300);
        assertTrue(cells(main).isEmpty());
        Intent filter = clickOpens(shown(main, R.id.emptyAction), WL_NomalActivity.class);
        assertEquals(10, filter.getIntExtra("zz_sub_type", 0));
        // The empty action opens sub type 10 with the tag extra set to the string 0.
        assertEquals("0", filter.getStringExtra("key_more_tags"));
    }
}
