/*
 * Shows a paged list built from the LimitBookHomeRequest result, where each response becomes one
 * header row followed by one row per book. parseList tags rows with wf_type 1 or 2, and
 * createAdapter registers CountdownAdapter and BookListAdapter under exactly those keys, so the
 * tags and registrations must change together.
 */
package com.prinetra.ui2;

import com.prinetra.R;
import com.prinetra.adapter2.BookListAdapter;
import com.prinetra.adapter2.CountdownAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookHomeList;
import com.prinetra.request.LimitBookHomeRequest;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class HomeListFragment2 extends PullListFragment<Base_Bean> {

    BaseListAdapter<Base_Bean> adapter18;

    com.gyf.barlibrary.e statusBar;

    @Override
    public void onFirstPageLoaded() {
        // Empties the adapter when the base class reports a first page, before new items are
        // added.
        adapter18.clearItems();
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // The page number is ignored, so every page request fetches the same list.
        NetRequest.execute(new LimitBookHomeRequest(callback));
    }

    @Override
    public void addItems(List<Base_Bean> items) {
        adapter18.addItems(items);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean data) {
        List<Base_Bean> list = new ArrayList<>();
        // The cast assumes every response here is a BookHomeList; a null or empty result gives
        // null rather than an empty list.
        List<Bean_HomeList> booklist = ((ListBean.BookHomeList) data).getResult();
        if (booklist == null || booklist.size() == 0) {
            return null;
        }
        Bean_HomeList homeList = booklist.get(0);
        // The header is a new bean holding only the first entry's start and end times, so three
        // books yield four rows.
        if (homeList != null) {
            Bean_HomeList time_item = new Bean_HomeList();
            time_item.setStarttime(homeList.getStarttime());
            time_item.setEndtime(homeList.getEndtime());
            time_item.setWf_type(1);
            list.add(time_item);
        }
        for (Bean_HomeList bean : booklist) {
            bean.setWf_type(2);
            list.add(bean);
        }
        return list;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.home_listtitle));
        statusBar = com.gyf.barlibrary.e.a(this);
        statusBar.c(true).d(false).a(true).a();
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {

        adapter18 = new BaseListAdapter<>(getActivity());
        // Keys 1 and 2 match the wf_type values set in parseList.
        adapter18.addTypeAdapter(1, new CountdownAdapter(this));
        adapter18.addTypeAdapter(2, new BookListAdapter(this));
        return adapter18;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
