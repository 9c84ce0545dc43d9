/*
 * Shows the signed-in user's bound account details as a pull-to-refresh list. Each load sends a
 * bind-account request, and parseList turns its reply into at most one item of view type 0, which
 * the BindAdapter registered in createAdapter draws. onFirstPageLoaded clears the adapter. Taps on
 * the phone and email rows open other screens through startNomalActivityDefault. A BindFresh event
 * delivered on the main thread reloads the list.
 */
package com.prinetra.ui2;

import android.text.TextUtils;
import android.view.View;

import com.prinetra.R;
import com.prinetra.adapter2.BindAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_User_Bind;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.BindFresh;
import com.prinetra.request.BindAccountRequest;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BindFragment extends PullListFragment<Base_Bean> {

    com.gyf.barlibrary.e statusBar;
    /**
     * Assigned only in createAdapter, so it is null until that runs, and the paging callbacks that
     * use it depend on it.
     */
    BaseListAdapter<Base_Bean> adapter;

    @Override
    public void onFirstPageLoaded() {
        adapter.clearItems();
    }

    @Override
    public void requestPage(int currentPage, ResultCallback callback) {
        // currentPage is not passed on because the request takes only the callback, so every page
        // request asks for the same single result.
        NetRequest.execute(new BindAccountRequest(callback));
    }

    @Override
    public void addItems(List<Base_Bean> objects) {
        adapter.addItems(objects);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean result) {
        List<Base_Bean> parsedData = new ArrayList<>();
        // The cast assumes the reply is a ListBean.User_Bind. A null bind result gives an empty
        // list. Type 0 matches the key BindAdapter is registered under in createAdapter.
        Bean_User_Bind bindAccount = ((ListBean.User_Bind) result).getResult();
        if (bindAccount != null) {
            bindAccount.setWf_type(0);
            parsedData.add(bindAccount);
        }
        return parsedData;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.bind_accountm));
        statusBar = com.gyf.barlibrary.e.a(this);
        statusBar.c(true).d(false).a(true).a();
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
	    adapter = new BaseListAdapter<>(getActivity());
        adapter.addTypeAdapter(0, new BindAdapter(this));
        return adapter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int event = -1;
        if (R.id.tr_phone == v.getId()) {
            // The email row carries its Bean_User_Bind as the view tag.
            event = 31;
        } else if (R.id.tr_email == v.getId()) {
            // When the tagged bean already has a non-empty email, a failure-style toast with the
            // bind_email text is shown and no screen opens.
            if ((v.getTag() instanceof Bean_User_Bind) &&
                    !TextUtils.isEmpty(((Bean_User_Bind) v.getTag()).getEmail())) {
                ToastUtils.showStatusToast(false, getString(R.string.bind_email));
                return;
            }
            event = 32;
        }
        // -1 means the tap was on neither row, so nothing is started.
        if (event != -1) {
        	startNomalActivityDefault(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.b();
        }
    }

    /**
     * Runs on the main thread for each posted BindFresh event and reloads the list through
     * onRefresh.
     */
    public void onEventMainThread(BindFresh freshBind) {
        onRefresh();
    }
}
