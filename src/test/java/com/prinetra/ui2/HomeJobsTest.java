/*
 * Robolectric tests of the home tab shown first on the main screen, plus two of the welfare list.
 * Most tests change the fake server's state before the app starts, so the first page load sees the
 * change. A few change it mid-test to make one page request fail and then succeed. Each test then
 * clicks a view and checks the extras of the activity that click starts, mainly the screen number
 * `zz_sub_type` and the book id `key_bookid`. Some also check the server's points, the stored
 * settings flags or the shown layout.
 */
package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtano.app.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.Zz_NomalActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.elrivex.mini.ui.weiget.Wf_PullListView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** D2–D9: the channel tab (HomeFragment), the default tab of the main screen. */
public class HomeJobsTest extends BrowseTestSupport {

    /** The main screen once the home page has shown its sections (the quick entries come with them). */
    private WL_MainActivity startOnHome() throws Exception {
        final WL_MainActivity main = startApp();
        // Waiting for the first quick entry keeps later lookups from racing the home page's first
        // load.
        shown(main, R.id.cardview_1);
        return main;
    }

    /** The home page's list. */
    private static AbsListView list(WL_MainActivity main) {
        // The same pull list serves both for finding rows with `inList` and for scrolling by
        // selection, as the paging test does.
        return fragment(main, HomeFragment.class).pullListView;
    }

    /** The section entry (did_section_layout) whose title reads the given name, the list scrolled to it. */
    private static View section(WL_MainActivity main, String name) throws Exception {
        return inList(list(main), R.id.did_section_layout, name);
    }

    @Test
    public void D2_newcomerGiftPopupClaimsTheGift() throws Exception {
        login();
        int before;
        // Writes to the server's state go under its own lock here as in every test. Setting the
        // registration time to now makes this reader new, and `before` holds the points so the
        // gift can be measured as a difference.
        synchronized (server.state()) {
            server.state().byOpenid("op10001reader").registeredAt = server.state().now();
            before = server.state().byOpenid("op10001reader").points;
        }
        WL_MainActivity main = startOnHome();
        final HomeFragment home = fragment(main, HomeFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return home.rewardDialog.isShowing();
            }
        });
        // The stored new-user popup flag reads "1" once the gift popup has shown.
        assertEquals("1", AppSettings.getInstance().getNewPopup());
        // The daily recommendation must not show at the same time as the gift popup.
        assertFalse(home.recommendView.isShowing());
        seen(popupView(home.rewardDialog).findViewById(R.id.tv_positive)).performClick();
        // The claim opens a second popup, so the test waits until the latest popup window is the
        // one holding the balance number.
        await(new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tv_ds_number) != null;
            }
        });
        TextView balance = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_ds_number);
        // The expected gift comes from the server's own reward table, so the test follows whatever
        // amount the config sets.
        int gift = server.state().cfg.getJSONObject("rewards").getIntValue("register");
        assertTrue(balance.getText().toString().contains(String.valueOf(gift)));
        // The points must rise by exactly the gift. A second grant or a missing grant both fail
        // this check.
        assertEquals(before + gift, server.state().byOpenid("op10001reader").points);
        awaitStat("2", "2");
    }

    @Test
    public void D3_dailyRecommendationPopupOpensItsBook() throws Exception {
        WL_MainActivity main = startOnHome();
        final HomeFragment home = fragment(main, HomeFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return home.recommendView.isShowing();
            }
        });
        // The stored main-popup flag reads "1" once the recommendation has shown.
        assertEquals("1", AppSettings.getInstance().getMainPopup());
        Intent detail = clickOpens(seen(popupView(home.recommendView).findViewById(R.id.image_item_background)), WL_NomalActivity.class);
        assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
        // The recommended book is 1007 and opens on the detail screen, number 1.
        assertEquals("1007", detail.getStringExtra("key_bookid"));
        // Opening the recommendation stores a time in the settings, so the stored value must not
        // be empty.
        assertFalse(AppSettings.getInstance().getTime().isEmpty());
        awaitStat("3", "2");
    }

    @Test
    public void D4_sectionEntriesOpenTheirLists() throws Exception {
        // the server's sections come as the flipper (13), two typed sections and the section types 8, 9 and 10
        int[] types = {13, 2, 3, 8, 9, 10};
        // Section i of the server's home array gets types[i], so section 0 becomes 13 and section
        // 5 becomes 10. This runs before the app starts so the page is drawn with these types. The
        // server must hold at least six home sections or `getJSONObject` throws.
        for (int i = 0; i < types.length; i++) server.state().cfg.getJSONArray("home").getJSONObject(i).put("type", types[i]);
        WL_MainActivity main = startOnHome();
        Intent filter = clickOpens(seen(section(main, "人气热读")), WL_NomalActivity.class);
        // The popular section opens screen 10 with its tag filter string.
        assertEquals(10, filter.getIntExtra("zz_sub_type", 0));
        assertEquals("0_0_0_0_0_5", filter.getStringExtra("key_mores_tags"));
        Intent discount = clickOpens(seen(section(main, "限时特价")), WL_NomalActivity.class);
        // The discount section opens screen 23 with discount list 1.
        assertEquals(23, discount.getIntExtra("zz_sub_type", 0));
        assertEquals(1, discount.getIntExtra("key_discountlist", 0));
        // type 8's more row (会员免费, section 5), type 9's (新书速递, 3), type 10's icon (完本精品, 9), the flipper's more (1)
        discount = clickOpens(seen(inList(list(main), R.id.layout_title_more, "会员免费")), WL_NomalActivity.class);
        // The `discount` variable is reused here. The member-free row's "more" opens the same
        // discount screen, but with list 2.
        assertEquals(2, discount.getIntExtra("key_discountlist", 0));
        Intent finished = clickOpens(seen(inList(list(main), R.id.modulemorebook_container, "新书速递")), WL_NomalActivity.class);
        assertEquals(33, finished.getIntExtra("zz_sub_type", 0));
        ImageView icon = (ImageView) inList(list(main), R.id.title_info, "完本精品").findViewById(R.id.more_icon);
        assertNotNull(icon.getDrawable());
        assertEquals(38, clickOpens(seen(icon), WL_NomalActivity.class).getIntExtra("zz_sub_type", 0));
        // A null name lets `inList` match the first `more` view without checking its text.
        Intent rank = clickOpens(seen(inList(list(main), R.id.more, null)), WL_NomalActivity.class);
        assertEquals(24, rank.getIntExtra("zz_sub_type", 0));
        // The default of -1 makes a missing rank position fail, not pass as 0.
        assertEquals(0, rank.getIntExtra("key_rankpostion", -1));
    }

    /**
     * Native graphics mode measures text as it is drawn, so a label that would wrap reports a line
     * count above one.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void D5_quickEntryLabelsReadWholeOnOneLine() throws Exception {
        WL_MainActivity main = startOnHome();
        for (int label : new int[] {R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_4, R.id.tv_title_5})
            assertEquals(1, ((TextView) seen(shown(main, label))).getLineCount());
    }

    @Test
    public void D5_quickEntriesOpenRankShopFinishedMemberAndDiscount() throws Exception {
        WL_MainActivity main = startOnHome();
        int[] cards = {R.id.cardview_1, R.id.cardview_2, R.id.cardview_3, R.id.cardview_4, R.id.cardview_5};
        // This array is parallel to `cards`: entry i must open screens[i], so `cardview_3` opens
        // 33.
        int[] screens = {24, 9, 33, 3, 23};
        for (int i = 0; i < cards.length; i++) {
            Intent opened = clickOpens(seen(shown(main, cards[i])), WL_NomalActivity.class);
            // The message names the failing entry, from 1 to 5.
            assertEquals("entry " + (i + 1), screens[i], opened.getIntExtra("zz_sub_type", 0));
        }
    }

    @Test
    public void D6_bookCoversOpenTheBookDetail() throws Exception {
        WL_MainActivity main = startOnHome();
        // The tap target is the title's parent, the whole cover cell, not the title text alone.
        View cover = (View) inList(list(main), R.id.itemBookCoverTitle, "深海回音").getParent();
        Intent detail = clickOpens(seen(cover), WL_NomalActivity.class);
        assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
        assertEquals("1008", detail.getStringExtra("key_bookid"));
    }

    /** Clicks v and checks that it opens the detail of the book the server calls name. */
    private void opensBook(View v, String name) throws Exception {
        Intent detail = clickOpens(seen(v), WL_NomalActivity.class);
        assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
        // The id is parsed to an int to look up the server's book map. A missing or non-numeric id
        // fails here with an exception rather than an assertion.
        assertEquals(name, server.state().books.get(Integer.parseInt(detail.getStringExtra("key_bookid"))).name);
    }

    @Test
    public void D1_bookRowShowsItsSevenBooks() throws Exception {
        WL_MainActivity main = startOnHome();
        int[] names = {R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5, R.id.name6, R.id.name7};
        // Each of the seven name views in the row must hold text.
        for (int name : names) assertFalse(texts(seen(inList(list(main), name, null))).get(0).isEmpty());
        // The seventh cover must open the book whose name the seventh label shows, which ties each
        // cover to its own label.
        opensBook(inList(list(main), R.id.cover7, null), texts(inList(list(main), R.id.name7, null)).get(0));
    }

    @Test
    public void D1_laterPagesAddRowsUntilTheEndAfterAFailedPage() throws Exception {
        // Touch mode is on so the drag helper acts as a finger would on the list.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // 14 more books, so that the section's second page holds a row of 7
        for (int id = 3001; id <= 3014; id++) copyBook(1002, id, "星河" + id);
        WL_MainActivity main = startOnHome();
        HomeFragment home = fragment(main, HomeFragment.class);
        int rows = home.adapter3.getCount();
        // the second page fails once: the server breaks on a book without chapters, which it lists last
        com.galtano.server.Data.Book empty = copyBook(1002, 3099, "星河3099");
        synchronized (server.state()) {
            empty.chapters.clear();
            empty.views = -1;
        }
        Wf_PullListView list = home.pullListView;
        // Selecting three rows from the end puts the list near its bottom, so one drag reaches the
        // load-more footer.
        list.setSelection(list.getCount() - 3);
        dragToEndAndHold(list);
        // A failed page adds no rows, and the footer returns to its normal hint so the page can be
        // asked for again.
        assertEquals(rows, home.adapter3.getCount());
        assertEquals(main.getString(R.string.xrecycleview_footer_hint_normal), footerText(list));
        synchronized (server.state()) {
            // Removing the broken book under the lock lets the next request succeed.
            server.state().books.remove(3099);
        }
        // the next drag loads that page, and the one after finds the section's end
        dragToEndAndHold(list);
        // The 14 extra books fill two rows of 7. The first page already drew one of those rows, so
        // the second page adds exactly one row.
        assertEquals(rows + 1, home.adapter3.getCount());
        dragToEndAndHold(list);
        // The third drag finds no more books, and the footer shows the end-of-list text.
        assertEquals(main.getString(R.string.list_end_nomore), footerText(list));
    }

    /** The book the list holds at the given place, laid out whole inside the list and seen. */
    private static View wholeBook(RecyclerView books, int i) throws Exception {
        int count = books.getAdapter().getItemCount();
        // `findViewByPosition` returns null for an item that is not laid out, so the null check
        // catches books the list never drew.
        View book = books.getLayoutManager().findViewByPosition(i);
        assertNotNull("book " + (i + 1) + " of " + count, book);
        // Whole means the item's top and bottom both lie inside the recycler's height. The message
        // reads, for example, "book 3 of 20 whole".
        assertTrue("book " + (i + 1) + " of " + count + " whole", book.getTop() >= 0 && book.getBottom() <= books.getHeight());
        return seen(book);
    }

    /**
     * After the page's first section (the home banner), sections of the given types in the server's state,
     * each of twenty books: the server's ten twice.
     */
    private void twentyBooksEach(String page, int... types) {
        JSONArray sections = server.state().cfg.getJSONArray(page);
        JSONObject popular = server.state().cfg.getJSONArray("home").getJSONObject(1);
        List<Integer> books = new ArrayList<Integer>(server.state().books.keySet());
        // Appending a copy of the key list doubles it, so ten server books give twenty entries,
        // each id twice.
        books.addAll(new ArrayList<Integer>(books));
        // Only the page's first section stays. A page with a single section makes this an empty
        // clear.
        sections.subList(1, sections.size()).clear();
        for (int type : types) {
            // Each section is a clone, so setting its type leaves the template and the other new
            // sections unchanged. All of them share one `books` list.
            JSONObject s = (JSONObject) popular.clone();
            s.put("type", type);
            s.put("books", books);
            sections.add(s);
        }
    }

    @Test
    public void D1_everyHomeSectionShowsAllItsBooks() throws Exception {
        // The page becomes the banner followed by nine sections of types 2 to 10, in that order.
        twentyBooksEach("home", 2, 3, 4, 5, 6, 7, 8, 9, 10);
        WL_MainActivity main = startOnHome();
        // There is one recycler id per type, in the same order as the types, so
        // `featured_did_content_rv` belongs to type 2.
        int[] lists = {R.id.featured_did_content_rv, R.id.grid_did_content_rv, R.id.cover_did_content_rv, R.id.one_column_did_content_rv,
                R.id.two_column_did_content_rv, R.id.recycler_view, R.id.recommend_row, R.id.modulebooklist, R.id.content_panel};
        for (int id : lists) {
            RecyclerView books = (RecyclerView) inList(list(main), id, null);
            // past the eighth row the back-to-top button shows above the list; the list's next layout fills the row
            list(main).setSelection(list(main).getFirstVisiblePosition());
            settle(100);
            // All twenty books of every section must be laid out whole, not just the first visible
            // ones.
            for (int i = 0; i < books.getAdapter().getItemCount(); i++) wholeBook(books, i);
        }
        // type 3: the section's title and description above its books
        View grid = (View) inList(list(main), R.id.grid_did_content_rv, null).getParent();
        // The grid's parent is found from the recycler. The description, found in the grandparent,
        // must end at or above the grid's top.
        assertTrue(((View) grid.getParent()).findViewById(R.id.grid_did_tv_desc).getBottom() <= grid.getTop());
        RecyclerView featured = (RecyclerView) inList(list(main), R.id.featured_did_content_rv, null);
        // The last featured book must be laid out whole and must open the book its own title
        // names.
        View last = wholeBook(featured, featured.getAdapter().getItemCount() - 1);
        opensBook(last, texts(last.findViewById(R.id.itemBookCoverTitle)).get(0));
    }

    @Test
    public void D7_bannerOpensItsBook() throws Exception {
        WL_MainActivity main = startOnHome();
        // The first child of the banner is its pager. The test clicks the pager's first child
        // page.
        android.view.ViewGroup pager = (android.view.ViewGroup) ((android.view.ViewGroup) shown(main, R.id.convenientBanner)).getChildAt(0);
        Intent detail = clickOpens(seen(pager.getChildAt(0)), WL_NomalActivity.class);
        assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
        // Any of the four banner books is accepted, because the test does not fix which book the
        // first child page holds.
        assertTrue(Arrays.asList("1001", "1004", "1006", "1008").contains(detail.getStringExtra("key_bookid")));
    }

    @Test
    public void D10_welfareBookBannerAndMoreOpenTheirScreens() throws Exception {
        WL_MainActivity main = startApp();
        main.findViewById(R.id.c).performClick();
        // Both the single book row and the header image carry a `Bean_Book` as their tag. Each
        // must open the detail of that tagged book.
        for (int id : new int[] {R.id.single_book_root, R.id.header_image}) {
            View row = shown(main, id);
            Intent detail = clickOpens(row, WL_NomalActivity.class);
            assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
            assertEquals(((com.prinetra.commont.bean.Bean_Book) row.getTag()).getNovelid(), detail.getStringExtra("key_bookid"));
        }
        Intent discount = clickOpens(shown(main, R.id.section_more), WL_NomalActivity.class);
        assertEquals(23, discount.getIntExtra("zz_sub_type", 0));
        // The welfare section's "more" opens the discount screen with list 2, the same list as the
        // home's member-free row.
        assertEquals(2, discount.getIntExtra("key_discountlist", 0));
    }

    @Test
    public void D10_welfareSectionsShowAllTheirBooks() throws Exception {
        // The welfare page gets sections of types 3 and 4 before the app starts.
        twentyBooksEach("welfare", 3, 4);
        WL_MainActivity main = startApp();
        main.findViewById(R.id.c).performClick();
        // Waiting for the grid list keeps the lookups from racing the welfare page's load.
        shown(main, R.id.grid_list);
        AbsListView welfare = fragment(main, HomeListFragment.class).pullListView;
        for (int id : new int[] {R.id.grid_list, R.id.section_list}) {
            RecyclerView books = (RecyclerView) inList(welfare, id, null);
            for (int i = 0; i < books.getAdapter().getItemCount(); i++) wholeBook(books, i);
        }
    }

    @Test
    public void D9_searchBoxOpensSearch() throws Exception {
        WL_MainActivity main = startOnHome();
        Intent search = clickOpens(seen(shown(main, R.id.home_search_entry)), Zz_NomalActivity.class);
        // The search entry opens screen 7 in the plain host activity, not the normal one.
        assertEquals(7, search.getIntExtra("zz_sub_type", 0));
    }
}
