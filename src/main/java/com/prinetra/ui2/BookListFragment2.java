/*
 * Shows a pull-to-refresh list of books fetched with DefaultTopicBookListRequest, drawn by a
 * SerialBookAdapter registered as view type 0. The base list fragment drives the cycle:
 * requestPage starts the fetch, parseList turns the response into rows, onFirstPageLoaded empties
 * the adapter before a first page, and addItems appends. Tapping a row opens that book's detail
 * screen.
 */
package com.prinetra.ui2;

import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter2.SerialBookAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookList;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.DefaultTopicBookListRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookListFragment2 extends PullListFragment<Base_Bean> {
    BaseListAdapter<Base_Bean> listAdapter;
    ImmersionBar immersionBar;

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        listAdapter = new BaseListAdapter<Base_Bean>(getActivity());
        SerialBookAdapter adp = new SerialBookAdapter(this);
        listAdapter.addTypeAdapter(0, adp);
        return listAdapter;
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        NetRequest.execute(new DefaultTopicBookListRequest(callback));
    }

    @Override
    public void onFirstPageLoaded() {
        // Clearing here makes a first-page load, such as a pull-to-refresh, replace the rows
        // instead of appending to them.
        listAdapter.clearItems();
    }

    @Override
    public void addItems(List<Base_Bean> data) {
        listAdapter.addItems(data);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean result) {
        ListBean.BookList list = (ListBean.BookList) result;
        List<Base_Bean> adapterBooks = new ArrayList<Base_Bean>();
        // A null response or a null result list gives an empty list.
        if (list != null && list.getResult() != null) {
            adapterBooks.addAll(list.getResult());
        }
        return adapterBooks;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = ImmersionBar.with(this);
        immersionBar.c(true).d(false).a(true).a();
        // The cast fails quietly when the host activity is not a WL_NomalActivity, so the close
        // button appears only in that activity.
        try {
            ((WL_NomalActivity) getActivity()).showCloseButton();
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only row views carrying a Bean_Book tag lead anywhere; the constant 1 is passed through
        // to openBookDetail as given.
        if (v.getId() == R.id.row) {
            if (v.getTag() instanceof Bean_Book) {
                Bean_Book bean = (Bean_Book) v.getTag();
                if (bean != null) {
                    NomalActivityLauncher.openBookDetail(getActivity(), 1, bean.getNovelid(), bean.getBookname());
                }
            }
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
        // refreshAdapter runs after every resume, including the first.
        refreshAdapter();
    }


}
