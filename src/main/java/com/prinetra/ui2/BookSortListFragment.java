/*
 * Shows a paged, pull-to-refresh list of books from BookListRequest, filtered and ordered by the
 * underscore-separated sortTags string. The string starts at a default, can be replaced by an
 * intent extra in readTitle, and is switched by three sort options in a footer bar; each switch
 * logs an analytics event, reloads from the first page and scrolls to the top. parseList shows an
 * empty-category hint when a page has no books and limits paging to the current page.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter2.BookCardAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookList;
import com.prinetra.request.BookListRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookSortListFragment extends PullListFragment<Base_Bean> {
    BaseListAdapter<Base_Bean> listAdapter;
    ImmersionBar immersionBar;
    /**
     * Sent unchanged as the first argument of every BookListRequest; the three sort buttons each
     * set their own value.
     */
    String sortTags = "0_0_0_0_2_8"; //默认为人气
    private TextView emptyText;
    View emptyView;

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        listAdapter = new BaseListAdapter<Base_Bean>(getActivity());
        BookCardAdapter adp = new BookCardAdapter(this, 2);
        listAdapter.addTypeAdapter(0, adp);
        // Logs the event for the default sort once, when the adapter is created, since no sort
        // button has been pressed yet.
        trackSortEvent("人气");
        return listAdapter;
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        NetRequest.execute(new BookListRequest(sortTags, page, callback));
    }

    @Override
    public void onFirstPageLoaded() {
        listAdapter.clearItems();
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        if (intent.getExtras().containsKey("key_mores_tags")) {
            sortTags = intent.getStringExtra("key_mores_tags");
            // a seven-field tag string loses its last field
            if (sortTags.matches("([0-9]*_){6}[0-9]")) {
                // For example "1_2_3_4_5_6_7" becomes "1_2_3_4_5_6"; the match must cover the
                // whole string, so a two-digit last field as in "1_2_3_4_5_6_78" is kept as is.
                sortTags = sortTags.substring(0, sortTags.lastIndexOf("_"));
            }
        }
    }

    public void trackSortEvent(String sortName) {
        Bundle params = new Bundle();
        params.putString("type", sortName);
        // netManager is inherited from the base fragment; every event uses the name
        // access_end_book with the sort label under "type".
        netManager.logEvent("access_end_book", params);
    }

    @Override
    public void addItems(List<Base_Bean> data) {
        listAdapter.addItems(data);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean result) {
        ListBean.BookList list = (ListBean.BookList) result;
        List<Base_Bean> adapterBooks = new ArrayList<Base_Bean>();
        // An empty or null page, while attached, sets the page size to the current page number and
        // adds the hint once; the child-count check stops repeats on later empty pages.
        if ((list.getResult() == null || list.getResult().size() == 0) && getActivity() != null) {
            setPageSize(getPage());
            if (emptyHeaderLayout.getChildCount() == 0) {
                emptyView = LayoutInflater.from(getContext()).inflate(R.layout.category_empty_layout, null);
                emptyText = (TextView) emptyView.findViewById(R.id.empty_hint);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(getString(R.string.empty_of_category));
                emptyHeaderLayout.addView(emptyView);
            }
        } else if (list.getResult() != null) {
            emptyHeaderLayout.removeAllViews();
            adapterBooks.addAll(list.getResult());
            setPageSize(Integer.MAX_VALUE);
        }
        return adapterBooks;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = ImmersionBar.with(this);
        immersionBar.c(true).d(false).a(true).a();
        pullListView.setPullLoadEnable(true);
        pullListView.setScrollbarFadingEnabled(false);
        // The sort bar is inflated into footerLayout, which is made visible, and its three options
        // route to onClick.
        View footerView = this.inflateView(R.layout.fragment_sortfilter);
        footerView.findViewById(R.id.sort_by_hot).setOnClickListener(this);
        footerView.findViewById(R.id.sort_by_word_count).setOnClickListener(this);
        footerView.findViewById(R.id.sort_by_finish_time).setOnClickListener(this);
        footerLayout.addView(footerView);
        footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.row) {
            if (v.getTag() instanceof Bean_Book) {
                Bean_Book bean = (Bean_Book) v.getTag();
                if (bean != null) {
                    NomalActivityLauncher.openBookDetail(getActivity(), 1, bean.getNovelid(), bean.getBookname());
                }
            }
        } else if (v.getId() == R.id.sort_by_hot) {
            // sortTags is set before onRefresh because requestPage reads it. Each sort also
            // scrolls back to the top.
            sortTags = "0_0_0_0_2_8";
            trackSortEvent("人气");
            onRefresh();
            pullListView.setSelection(0);
        } else if (v.getId() == R.id.sort_by_word_count) {
            // Same sequence as the default sort, with its own tag string and event label.
            sortTags = "0_0_0_0_2_1";
            trackSortEvent("字数");
            onRefresh();
            pullListView.setSelection(0);
        } else if (v.getId() == R.id.sort_by_finish_time) {
            sortTags = "0_0_0_0_2_2";
            trackSortEvent("完结时间");
            onRefresh();
            pullListView.setSelection(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
