package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.Zz_NomalActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** E1–E11: the browsing screens, reached from the home tab as the user reaches them. */
public class BrowseJobsTest extends BrowseTestSupport {

    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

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
        screen.findViewById(R.id.search).performClick();
        settle(100);
    }

    @Test
    public void E10_searchShowsHotKeysFindsBooksAndKeepsHistory() throws Exception {
        Zz_NomalActivity screen = openSearch();
        awaitText(screen, "青石");
        search(screen, "许知遥");
        awaitText(screen, "雾城来信");
        View row = null;
        for (View title : all(screen.getWindow().getDecorView(), R.id.book_title))
            if ("雾城来信".equals(((TextView) title).getText().toString())) row = title;
        row = ((View) row.getParent()).findViewById(R.id.row);
        Intent detail = clickOpens(row, WL_NomalActivity.class);
        assertEquals(1, detail.getIntExtra("zz_sub_type", 0));
        assertEquals("1002", detail.getStringExtra("key_bookid"));
        android.content.SharedPreferences history = screen.getSharedPreferences("EnvironDataList", 0);
        assertEquals(1, history.getInt("EnvironNums", 0));
        assertEquals("许知遥", history.getString("item_0", null));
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
        WL_NomalActivity screen = fromQuickEntry(R.id.cardview_2);
        assertTrue(fragment(screen, BookShopListFragment.class).isAdded());
        awaitText(screen, "玄幻");
    }

    @Test
    public void E7_discountListShowsTheWholeBookSale() throws Exception {
        WL_NomalActivity screen = fromQuickEntry(R.id.cardview_5);
        assertTrue(fragment(screen, DiscountListFragment.class).isAdded());
        awaitText(screen, server.state().cfg.getJSONObject("onlywhole").getString("name"));
    }
}
