/*
 * Shows a paged list of history records, fetched with AutoRenewalLogRequest and switched between
 * two history types by two header buttons. The base list fragment drives paging: requestPage sends
 * the request for a page, parseList turns the response into items and sets the page limit,
 * addItems appends them, and onFirstPageLoaded empties the adapter. historyType is read each time
 * a request is built, so a header click changes it and then calls onRefresh.
 */
package com.prinetra.ui2;

import android.view.View;

import com.galtano.app.R;
import com.prinetra.adapter2.SubHistoryAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_SubHistory;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.request.AutoRenewalLogRequest;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class HistoryListFragment extends PullListFragment<Base_Bean> {
    BaseListAdapter<Base_Bean> adapter21;
    /**
     * The renewal button sets 1 and the withdraw button sets 0; the list starts with type 1.
     */
    int historyType = 1;
    com.gyf.barlibrary.e statusBar;


    @Override
    public void onFirstPageLoaded() {
        adapter21.clearItems();
    }

    @Override
    public void requestPage(int currentPage, ResultCallback callback) {
        NetRequest.execute(new AutoRenewalLogRequest(callback, currentPage, historyType));
    }

    @Override
    public void addItems(List<Base_Bean> list) {
        adapter21.addItems(list);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean baseBean) {
        ListBean.GetMemberHistory memberHistory = (ListBean.GetMemberHistory) baseBean;
        List<Bean_SubHistory> subHistoryList = memberHistory.getResult();
        int maxPage;

        List<Base_Bean> sumPayItems = new ArrayList<>();
        // Items are kept when the result is non-empty, or when it is empty while the fragment has
        // no activity; a null result is never kept.
        if (subHistoryList != null && (subHistoryList.size() != 0 || getActivity() == null)) {
            sumPayItems.addAll(subHistoryList);
            // A kept page passes Integer.MAX_VALUE to setPageSize. A null or empty page passes the
            // current page from getPage instead; for example, if getPage returns 3, the value is
            // 3.
            maxPage = Integer.MAX_VALUE;
        } else
            maxPage = getPage();
        setPageSize(maxPage);
        return sumPayItems;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.autopayhistory));

        statusBar = com.gyf.barlibrary.e.a(this);
        statusBar.c(true).d(false).a(true).a();

        // Both header buttons route to this fragment's onClick, which picks the history type.
        View childView = inflateView(R.layout.ft_page_header);
        footerLayout.addView(childView);
        childView.findViewById(R.id.iv_renewal).setOnClickListener(this);
        childView.findViewById(R.id.iv_withdraw).setOnClickListener(this);
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter21 = new BaseListAdapter<>(getActivity());
        // Registers the sub-history row adapter under view type 0.
        adapter21.addTypeAdapter(0, new SubHistoryAdapter(this));
        return adapter21;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int type;

        if (v.getId() == R.id.iv_renewal) {
            type = 1;
        } else if (v.getId() == R.id.iv_withdraw) {
            type = 0;
        } else return;
        // Any other view returns above, leaving the type unchanged. The new type is read by
        // requestPage when onRefresh requests data again.
        historyType = type;
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // statusBar is only assigned in registerAndShowTitle, so this check covers a destroy
        // before that method ran.
        if (null != statusBar) {
            statusBar.b();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
