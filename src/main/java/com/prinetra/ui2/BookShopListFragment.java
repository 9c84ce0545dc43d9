/*
 * Shows a book shop as a list of sections from CategoryBookShopRequest. Each section's data string
 * holds a JSON array of books. parseList decodes that array into the section's book list and tags
 * the section with view type 1, which createAdapter maps to ShopSectionAdapter. Pull-to-refresh
 * and the footer are turned off, and the adapter is cleared when the first page arrives.
 */
package com.prinetra.ui2;

import android.graphics.Color;
import android.text.TextUtils;

import com.galtano.app.R;
import com.prinetra.adapter2.ShopSectionAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_BookShopV1;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.request.CategoryBookShopRequest;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class BookShopListFragment extends PullListFragment<Base_Bean> {
    com.gyf.barlibrary.e immersionBar;
    BaseListAdapter<Base_Bean> adapter13;


    /**
     * Turns a JSON array string into Bean_Book objects through JsonUtils.parseArray.
     */
    List<Bean_Book> parseBooks(String data) {
        return JsonUtils.parseArray(data, Bean_Book.class);
    }

    @Override
    public void onFirstPageLoaded() {
        adapter13.clearItems();
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // The page number is not passed on, so every call fetches the same shop data.
        NetRequest.execute(new CategoryBookShopRequest(callback));
    }

    @Override
    public void addItems(List<Base_Bean> datas) {
        adapter13.addItems(datas);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean responseBean) {
        List<Base_Bean> items = new ArrayList<>();
        // The cast assumes the reply is a ListBean.BookShop; a null or empty result yields an
        // empty list.
        List<Bean_BookShopV1> shops = ((ListBean.BookShop) responseBean).getResult();
        if (shops != null && shops.size() != 0) {
            for (int i = 0; i < shops.size(); i++) {
                Bean_BookShopV1 item = shops.get(i);
                String bookJson = item.getData();
                // Sections whose data is null or empty are dropped. For example, three sections
                // where one has an empty data string give two rows.
                if (!TextUtils.isEmpty(bookJson)) {
                    List<Bean_Book> books = parseBooks(bookJson);
                    item.setTr_booklist(books);
                    // Type 1 must match the key registered for ShopSectionAdapter in
                    // createAdapter.
                    item.setWf_type(1);
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        pullListView.setVerticalScrollBarEnabled(false);
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true).d(false).a(true).a();
        pullListView2.setPullRefreshEnable(false);
        pullListView2.setBackgroundColor(Color.WHITE);
        setWlTitle(getString(R.string.book_shop));
    }


    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter13 = new BaseListAdapter<>(getActivity());
        adapter13.addTypeAdapter(1, new ShopSectionAdapter(this));
        return adapter13;
    }

    @Override
    public boolean isFooterEnabled() {
        // Returning false keeps the base list from adding its footer, which suits a list that is
        // not paged.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
}
