/*
 * Lists the user's orders page by page with pull to refresh. requestPage sends the page number
 * with the order list request. parseList turns the reply into items and records a page size
 * through setPageSize. addItems hands the items to a BaseListAdapter whose type 0 is drawn by
 * OrderListAdapter. Tapping an item's status view opens the reader, at the saved chapter when the
 * book is on the shelf. Tapping the row opens the book detail page.
 */
package com.prinetra.ui2;

import android.view.View;

import com.prinetra.R;
import com.prinetra.adapter2.OrderListAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Getuserorderlist;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.request.UserOrderListRequest;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class OrderListFragment extends PullListFragment {

    com.gyf.barlibrary.e statusBar;
    BaseListAdapter<Base_Bean> adapter;

    /**
     * The most recently parsed page of orders; every parseList call overwrites it.
     */
    private List<Bean_Getuserorderlist> orders;
    @Override
    public void onFirstPageLoaded() {
        adapter.clearItems();
    }
    @Override
    public void requestPage(int currentPage, ResultCallback callback) {
        NetRequest.execute(new UserOrderListRequest(callback, currentPage));
    }

    @Override
    public void addItems(List objects) {
        adapter.addItems(objects);
    }

    @Override
    public List parseList(Wf_BaseBean result) {
        int preloadSize;

        List parsedData = new ArrayList();
        orders = ((ListBean.GetuserorderlistClient) result).getResult();
        // && binds tighter than ||, so this reads as (orders non-null and non-empty) or no
        // activity. That branch adds whatever orders exist and sets the page size to
        // Integer.MAX_VALUE. An empty or null page with an attached fragment instead uses the
        // current page number; for example, an empty reply on page 3 calls setPageSize(3).
        if (orders != null && orders.size() != 0 || getActivity() == null) {
            // The null check is needed because a detached fragment can reach this branch with a
            // null list.
            if (orders != null) parsedData.addAll(orders);
            preloadSize = Integer.MAX_VALUE;
        } else {
            preloadSize = getPage();
        }
        setPageSize(preloadSize);
        return parsedData;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.order_list));
        statusBar = com.gyf.barlibrary.e.a(this);
        statusBar.c(true).d(false).a(true).a();
    }

    @Override
    public ListAdapterBase createAdapter() {
        adapter = new BaseListAdapter<>(getActivity());
        adapter.addTypeAdapter(0, new OrderListAdapter(this));
        return adapter;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // On an empty list the divider is hidden and the title shows the no_order text, read
        // through the application context.
        divider.setVisibility(View.GONE);
        setTitle(AppContext.getContext().getString(R.string.no_order));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.statusView == v.getId()) {
            // Rows carry their Bean_Getuserorderlist as the view tag; a tag of any other type
            // makes the tap do nothing.
            if (v.getTag() instanceof Bean_Getuserorderlist) {
                Bean_Getuserorderlist item = (Bean_Getuserorderlist) v.getTag();
                if (item != null) {
                    // The shelf is searched by the novel id as text, for example 1024 becomes
                    // "1024".
                    Nomal_Book book = BookShelfStore.findBookByStringId(String.valueOf(item.getNovelid()));
                    // The reader opens at the book's read_tid only when the shelf has the book and
                    // that id is non-empty; otherwise it gets an empty chapter id.
                    if (book != null && !book.getRead_tid().isEmpty()) {
                        ReaderLauncher.startReader(getActivity(), String.valueOf(item.getNovelid()), book.getRead_tid());
                    } else {
                        ReaderLauncher.startReader(getActivity(), String.valueOf(item.getNovelid()), "");
                    }
                }
            }
        } else if (R.id.rootLayout == v.getId()) {
            if (v.getTag() instanceof Bean_Getuserorderlist) {
                Bean_Getuserorderlist item = (Bean_Getuserorderlist) v.getTag();
                if (item != null) {
                    NomalActivityLauncher.openBookDetail(getActivity(), 1, String.valueOf(item.getNovelid()), "");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.b();
        }
    }
}
