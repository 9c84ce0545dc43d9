package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.Zz_NomalActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** E1–E11: the browsing screens, reached from the home tab as the user reaches them. */
public class BrowseJobsTest extends BrowseTestSupport {

    static void awaitText(final Activity a, final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The search screen as the home search box opens it. */
    private Zz_NomalActivity openSearch() throws Exception {
        WL_MainActivity main = startApp();
        Intent search = clickOpens(shown(main, R.id.home_search_entry), Zz_NomalActivity.class);
        return launch(search, Zz_NomalActivity.class);
    }

    private static void search(Zz_NomalActivity screen, String key) throws Exception {
        ((EditText) screen.findViewById(R.id.searchContent)).setText(key);
        seen(screen.findViewById(R.id.search)).performClick();
        settle(100);
    }

    @Test
    public void E10_searchShowsHotKeysFindsBooksAndKeepsHistory() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Zz_NomalActivity screen = openSearch();
        awaitText(screen, "青石");
        assertEquals(View.GONE, screen.findViewById(R.id.rl_empty_none).getVisibility());
        search(screen, "许知遥");
        awaitText(screen, "雾城来信");
        // the hot-key tags go with their panel and leave the results alone
        assertFalse(screen.findViewById(R.id.rl_hot_keys_layout).isShown());
        assertOpensDetail(row(screen, "雾城来信"), "1002");
        android.content.SharedPreferences history = screen.getSharedPreferences("EnvironDataList", 0);
        assertEquals(1, history.getInt("EnvironNums", 0));
        assertEquals("许知遥", history.getString("item_0", null));
        // the same keyword searched again is kept once
        seen(screen.findViewById(R.id.search)).performClick();
        settle(100);
        assertEquals(1, history.getInt("EnvironNums", 0));

        // 45 books for one keyword: their second page fails once (the server breaks on a book without a name),
        // the next drag asks that page again, and all 45 show
        for (int id = 3001; id <= 3045; id++) copyBook(1002, id, "星河" + id);
        search(screen, "星河");
        final SearchFragment fragment = fragment(screen, SearchFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.resultAdapter.getCount() == 20;
            }
        });
        com.galtano.server.Data.Book nameless = new com.galtano.server.Data.Book();
        synchronized (server.state()) {
            server.state().books.put(3099, nameless);
        }
        dragToEndAndHold(fragment.pullListView);
        synchronized (server.state()) {
            server.state().books.remove(3099);
        }
        dragToEndAndHold(fragment.pullListView);
        dragToEndAndHold(fragment.pullListView);
        assertEquals(45, fragment.resultAdapter.getCount());
    }

    @Test
    public void searchWithAnEmptyKeywordSendsNothing() throws Exception {
        Zz_NomalActivity screen = openSearch();
        search(screen, "");
        settle(50);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals(screen.getString(R.string.input_key_hint),
                ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString());
        assertEquals(0, screen.getSharedPreferences("EnvironDataList", 0).getInt("EnvironNums", 0));
        assertFalse(fragment(screen, SearchFragment.class).searching);
    }

    @Test
    public void searchWithNoMatchShowsTheHotKeys() throws Exception {
        Zz_NomalActivity screen = openSearch();
        search(screen, "没有这本书");
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return fragment(screen, SearchFragment.class).noMoreData;
            }
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_empty_none).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_hot_keys).getVisibility());
    }

    /** The sub-screen a home quick entry (cardview_N) opens, started as the app starts it. */
    private WL_NomalActivity fromQuickEntry(int card) throws Exception {
        WL_MainActivity main = startApp();
        return launch(clickOpens(shown(main, card), WL_NomalActivity.class), WL_NomalActivity.class);
    }

    @Test
    public void E2_categoryShopShowsTheCategories() throws Exception {
        // the first group holds more categories than the screen shows at once: each category once more, under a new id
        com.alibaba.fastjson.JSONArray categories = server.state().cfg.getJSONArray("categories");
        for (int i = 0, n = categories.size(); i < n; i++) {
            com.alibaba.fastjson.JSONObject more = (com.alibaba.fastjson.JSONObject) categories.getJSONObject(i).clone();
            more.put("classid", 100 + i);
            more.put("classname", more.getString("classname") + "精选");
            categories.add(more);
            server.state().cfg.getJSONArray("fenlei").getJSONObject(0).getJSONArray("classids").add(100 + i);
        }
        WL_NomalActivity screen = fromQuickEntry(R.id.cardview_2);
        assertTrue(fragment(screen, BookShopListFragment.class).isAdded());
        awaitText(screen, "玄幻");
        // each category of the server shows, its book count whole
        for (Object c : server.state().cfg.getJSONArray("categories")) {
            View name = inList(list(screen), R.id.category_name, ((com.alibaba.fastjson.JSONObject) c).getString("classname"));
            whole(((View) name.getParent()).findViewById(R.id.category_book_count));
        }
    }

    /** Scrolls to the view and checks that it shows at its full height. */
    static void whole(View v) throws Exception {
        android.graphics.Rect shown = new android.graphics.Rect();
        seen(v).getGlobalVisibleRect(shown);
        assertEquals(v.getHeight(), shown.height());
    }

    @Test
    public void E8_limitedTimeListShowsTheCountdownOnOneLineAndEveryBook() throws Exception {
        // every book of the server in the first limited-time window
        server.state().cfg.getJSONArray("limit").getJSONObject(0).put("books", new ArrayList<Integer>(server.state().books.keySet()));
        WL_MainActivity main = startApp();
        clearStarted();
        NomalActivityLauncher.openWithType(main, 29); // no caller in the app opens screen 29; opened by its code
        WL_NomalActivity screen = launch(nextStarted(WL_NomalActivity.class), WL_NomalActivity.class);
        // hours, minutes, seconds: the six digits side by side, in that order
        int[] digits = {R.id.hourTensTextView, R.id.hourOnesTextView, R.id.minuteTensTextView,
                R.id.minuteOnesTextView, R.id.secondTensTextView, R.id.secondOnesTextView};
        int[] at = new int[2];
        int top = -1, left = -1;
        for (int digit : digits) {
            seen(shown(screen, digit)).getLocationOnScreen(at);
            assertTrue("one line", top < 0 || top == at[1]);
            assertTrue("in order", at[0] > left);
            top = at[1];
            left = at[0];
        }
        android.support.v7.widget.RecyclerView books =
                (android.support.v7.widget.RecyclerView) inList(list(screen), R.id.recycler_recommend, null);
        assertEquals(server.state().books.size(), books.getAdapter().getItemCount());
        for (int i = 0; i < books.getAdapter().getItemCount(); i++) whole(books.getLayoutManager().findViewByPosition(i));
    }

    @Test
    public void E11_boutiqueBooksOfEachStyleOpenTheirDetail() throws Exception {
        WL_MainActivity main = startApp();
        clearStarted();
        NomalActivityLauncher.openWithType(main, 11); // no caller in the app opens screen 11; opened by its code
        WL_NomalActivity screen = launch(nextStarted(WL_NomalActivity.class), WL_NomalActivity.class);
        int[] tapped = {R.id.book_item_cover, R.id.book_list_row, R.id.book_grid_cover};
        for (int i = 0; i < tapped.length; i++) {
            View book = seen(inList(list(screen), tapped[i], null));
            assertTrue(texts((View) book.getParent()).contains(((Bean_Book) book.getTag()).getBookname()));
            Intent detail = clickOpens(book, WL_NomalActivity.class);
            assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
            assertEquals(((Bean_Book) book.getTag()).getNovelid(), detail.getStringExtra("key_bookid"));
        }
    }

    @Test
    public void E7_discountListShowsTheWholeBookSaleAndOpensItsRows() throws Exception {
        WL_NomalActivity screen = fromQuickEntry(R.id.cardview_5);
        assertTrue(fragment(screen, DiscountListFragment.class).isAdded());
        awaitText(screen, server.state().cfg.getJSONObject("onlywhole").getString("name"));
        View row = shown(screen, R.id.book_root);
        Intent detail = clickOpens(row, WL_NomalActivity.class);
        assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
        assertEquals(((Bean_Book) row.getTag()).getNovelid(), detail.getStringExtra("key_bookid"));
        View description = shown(screen, R.id.item_layout);
        assertEquals("开通会员，整本购买更优惠", ((TextView) seen(description.findViewById(R.id.tv_header_title))).getText().toString());
        assertEquals(3, clickOpens(description, WL_NomalActivity.class).getIntExtra("zz_sub_type", 0));
    }

    /** The screen's list (pull_list_view). */
    static AbsListView list(Activity a) {
        return (AbsListView) a.findViewById(R.id.pull_list_view);
    }

    /** The titles (book_title) of the list's rows, in order, as the list shows them scrolled through. */
    static List<String> titles(Activity a) {
        return list(a).isShown() ? rowTexts(list(a), R.id.book_title) : new ArrayList<String>();
    }

    /** Waits until the shown rows begin with the given titles. */
    static void awaitTitles(final Activity a, final String... first) throws Exception {
        try {
            awaitTitlesOnly(a, first);
        } catch (AssertionError e) {
            throw new AssertionError("rows " + titles(a));
        }
    }

    private static void awaitTitlesOnly(final Activity a, final String... first) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                List<String> t = titles(a);
                return t.size() >= first.length && t.subList(0, first.length).equals(java.util.Arrays.asList(first));
            }
        });
    }

    /** The row (id row) of the book with the given title, the list scrolled to it. */
    static View row(Activity a, String title) throws Exception {
        return inList(list(a), R.id.row, title);
    }

    static void assertOpensDetail(View v, String bookId) throws Exception {
        Intent detail = clickOpens(seen(v), WL_NomalActivity.class);
        assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
        assertEquals(bookId, detail.getStringExtra("key_bookid"));
    }

    /** The view of a recycler list whose text (or a child's) reads the given text. */
    static View item(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no item " + text);
    }

    @Test
    public void E1_ranksShowEachCategoryAndOpenTheBook() throws Exception {
        View entry = shown(startApp(), R.id.cardview_1);
        // with the server down the error block shows the failure; its tap, once the server is back, loads the ranks
        server.stop();
        WL_NomalActivity screen;
        try {
            screen = launch(clickOpens(entry, WL_NomalActivity.class), WL_NomalActivity.class);
            settle(300);
            View error = seen(screen.findViewById(R.id.rank_error));
            assertEquals(Arrays.asList(screen.getString(R.string.請求失敗)), texts(error));
        } finally {
            server = com.galtano.server.StubServer.start();
        }
        seen(screen.findViewById(R.id.rank_error)).performClick();
        final RankFragment rank = fragment(screen, RankFragment.class);
        // first category (tickets): the book with the most tickets ranks first
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rank.bookList.getChildCount() > 0
                        && texts(rank.bookList.getChildAt(0)).containsAll(java.util.Arrays.asList("剑鸣千山", "1"));
            }
        });
        assertEquals(View.GONE, screen.findViewById(R.id.rank_error).getVisibility());
        assertFalse(screen.findViewById(R.id.error_message).isShown());
        seen(item(rank.categoryList, "新书榜")).performClick();
        settle(100);
        // the newest book leads the new-books category
        assertTrue(texts(rank.bookList.getChildAt(0)).contains("月亮邮差"));
        seen(screen.findViewById(R.id.new_book_total_dl)).performClick();
        settle(100);
        assertEquals(server.state().books.size(), rank.bookList.getAdapter().getItemCount());
        assertOpensDetail(rank.bookList.getChildAt(0), "1007");
    }

    /** Clicks the filter button with the given id in the list header and waits for the list's first rows. */
    private static void filter(WL_NomalActivity screen, int button, String... first) throws Exception {
        seen(all(screen.getWindow().getDecorView(), button).get(0)).performClick();
        awaitTitles(screen, first);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the sort row's words take their real width
    public void E3_filterListFiltersByStatusAndPriceAndOffersTheCategories() throws Exception {
        WL_MainActivity main = startApp();
        shown(main, R.id.cardview_1);
        View section = inList(fragment(main, HomeFragment.class).pullListView, R.id.did_section_layout, "人气热读");
        WL_NomalActivity screen = launch(clickOpens(seen(section), WL_NomalActivity.class), WL_NomalActivity.class);
        // every book, most read first
        awaitTitles(screen, "剑鸣千山", "晚风与白鹭", "雾城来信", "深海回音");
        assertFalse(screen.findViewById(R.id.list_retry_view).isShown());
        // each sort control of the bar shows whole, on one line; recently updated first, then most read again
        int[] sorts = {R.id.au, R.id.as, R.id.at, R.id.av, R.id.aw};
        for (int sort : sorts) assertEquals(1, ((TextView) seen(all(screen.getWindow().getDecorView(), sort).get(0))).getLineCount());
        filter(screen, R.id.aw, "月亮邮差", "铁轨尽头的城", "星港夜航", "青石渡");
        filter(screen, R.id.as, "剑鸣千山", "晚风与白鹭", "雾城来信", "深海回音");
        // ongoing only
        filter(screen, R.id.cq, "青石渡", "厨房里的侦探", "星港夜航", "铁轨尽头的城");
        assertFalse(titles(screen).contains("剑鸣千山"));
        // ongoing and free: the only ongoing book without VIP chapters
        filter(screen, R.id.cl, "月亮邮差");
        assertEquals(1, titles(screen).size());
        // completed and free
        filter(screen, R.id.cp, "纸灯笼");
        assertEquals(1, titles(screen).size());
        assertOpensDetail(row(screen, "纸灯笼"), "1010");
        // the title opens the category popup with the server's categories
        final BookFilterFragment list = fragment(screen, BookFilterFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.currentBooks != null;
            }
        });
        seen(screen.findViewById(R.id.ko)).performClick();
        assertTrue(list.filterPopup.isShowing());
        assertEquals(server.state().cfg.getJSONArray("categories").size(), list.popupAdapter.getCount());
        // a category without completed free books: the empty view, whose action leaves for the bookstore
        int mystery = 0;
        while (!"悬疑".equals(list.currentBooks.get(mystery).getClassname())) mystery++;
        list.popupGrid.performItemClick(null, mystery, mystery);
        assertFalse(list.filterPopup.isShowing());
        final View action = screen.findViewById(R.id.list_retry_view);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return action.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(titles(screen).isEmpty());
        // the empty state shows its icon and its message, none of the state labels
        seen(screen.findViewById(R.id.status_image));
        TextView message = (TextView) seen(action.findViewById(R.id.list_title_view));
        assertEquals("No books match this filter", message.getText().toString());
        for (int label : new int[] {R.id.empty_text_view, R.id.no_net_text_view, R.id.error_text_view})
            assertFalse(screen.findViewById(label).isShown());
        // the filter bar under the empty view offers every sort control too
        for (int sort : sorts) {
            List<View> bars = all(screen.getWindow().getDecorView(), sort);
            assertEquals(1, ((TextView) seen(bars.get(bars.size() - 1))).getLineCount());
        }
        seen(action).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void E4_finishedListSortsByPopularityWordsAndFinishTime() throws Exception {
        WL_NomalActivity screen = fromQuickEntry(R.id.cardview_3);
        // completed books only, most read first
        awaitTitles(screen, "剑鸣千山", "晚风与白鹭", "雾城来信", "深海回音");
        seen(screen.findViewById(R.id.sort_by_word_count)).performClick();
        awaitTitles(screen, "雾城来信", "晚风与白鹭", "纸灯笼", "深海回音");
        seen(screen.findViewById(R.id.sort_by_finish_time)).performClick();
        awaitTitles(screen, "深海回音", "雾城来信", "晚风与白鹭", "纸灯笼");
        assertFalse(titles(screen).contains("青石渡"));
        assertOpensDetail(row(screen, "深海回音"), "1008");
    }

    @Test
    public void lastPageOfAListShowsTheEndState() throws Exception {
        WL_NomalActivity screen = fromQuickEntry(R.id.cardview_3);
        awaitTitles(screen, "剑鸣千山");
        final BookSortListFragment list = fragment(screen, BookSortListFragment.class);
        // at the end of the rows the list's footer offers the next page; tapping it loads page 2, past the end
        final View loadMore = footer(list.pullListView);
        final TextView footer = (TextView) loadMore.findViewById(R.id.tvContent);
        list.pullListView.setSelection(list.pullListView.getCount() - 1 - list.pullListView.getFooterViewsCount());
        seen(loadMore).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.getString(R.string.list_end_nomore).equals(footer.getText().toString());
            }
        });
        // the end stays: another tap asks for nothing more
        int page = list.page;
        seen(loadMore).performClick();
        settle(100);
        assertEquals(page, list.page);
    }

    @Test
    public void E5_urlListShowsItsBooksAndLeadsToTheFilterList() throws Exception {
        WL_MainActivity main = startApp();
        clearStarted();
        // the home page's themed-list entry: a book whose apiurl names the list
        NomalActivityLauncher.openLoveUrl(main, 1, "apilist/editor", "编辑推荐");
        Intent opened = nextStarted(WL_NomalActivity.class);
        assertEquals(8, opened.getIntExtra("zz_sub_type", 0));
        WL_NomalActivity screen = launch(opened, WL_NomalActivity.class);
        awaitTitles(screen, "青石渡", "剑鸣千山", "晚风与白鹭");
        assertOpensDetail(row(screen, "剑鸣千山"), "1006");
        Intent filter = clickOpens(seen(inList(list(screen), R.id.c0, screen.getString(R.string.find_readmore))), WL_NomalActivity.class);
        assertEquals(10, filter.getIntExtra("zz_sub_type", 0));
        assertEquals("1", filter.getStringExtra("key_more_tags"));
    }

    @Test
    public void E6_topicListShowsTheDefaultTopic() throws Exception {
        WL_MainActivity main = startApp();
        Bean_Book jump = new Bean_Book();
        jump.setNovelid("0");
        jump.setJumptype(3);
        clearStarted();
        // a banner or flipper entry of jump type 3
        NomalActivityLauncher.openBookJump(main, jump);
        Intent opened = nextStarted(WL_NomalActivity.class);
        assertEquals(21, opened.getIntExtra("zz_sub_type", 0));
        WL_NomalActivity screen = launch(opened, WL_NomalActivity.class);
        awaitTitles(screen, "星港夜航", "深海回音", "雾城来信");
        assertOpensDetail(row(screen, "雾城来信"), "1002");
    }

    @Test
    public void E9_recommendationPagerAddsToShelfAndOpensBookAndReader() throws Exception {
        WL_MainActivity main = startOnShelf();
        Intent pager = clickOpens(shown(main, R.id.tuijian_layout), WL_NomalActivity.class);
        WL_NomalActivity screen = launch(pager, WL_NomalActivity.class);
        android.support.v4.view.ViewPager viewPager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager);
        assertEquals(server.state().cfg.getJSONArray("recommend").size(), viewPager.getAdapter().getCount());
        View page = null;
        for (int i = 0; i < viewPager.getChildCount(); i++)
            if (texts(viewPager.getChildAt(i)).contains("星港夜航")) page = viewPager.getChildAt(i);
        assertEquals(0, viewPager.getCurrentItem());
        assertOpensDetail(page.findViewById(R.id.recommend_cover), "1003");
        assertTrue(BookShelfStore.findBookByStringId("1003") == null);
        TextView add = (TextView) page.findViewById(R.id.btn_add_to_favorite);
        assertEquals(screen.getString(R.string.bookjia), add.getText().toString());
        seen(add).performClick();
        assertFalse(add.isEnabled());
        assertEquals(screen.getString(R.string.btn_added_to_bookshelf), add.getText().toString());
        await(new Callable<Boolean>() {
            public Boolean call() {
                Nomal_Book b = BookShelfStore.findBookByStringId("1003");
                return b != null && b.getBook_self() == 1;
            }
        });
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals(screen.getString(R.string.toast_added_to_bookshelf),
                ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString());
        clearStarted();
        seen(page.findViewById(R.id.recommend_detail)).performClick();
        Intent reader = nextStarted(WL_Reader.class);
        assertEquals("星港夜航", BookShelfStore.findBookByStringId("1003").getBookname());
        assertTrue(reader.getExtras() != null && !reader.getExtras().isEmpty());
    }
}
