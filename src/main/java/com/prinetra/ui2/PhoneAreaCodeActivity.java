/*
 * A pull-list fragment that shows phone area codes and lets the user pick one. requestPage sends
 * one PhoneAreaCodeRequest, parseList turns the Phone_AreaCode reply into items, and addItems
 * hands them to the single-type adapter built in createAdapter. Tapping a row stores the code and
 * a label in AppSettings, posts a PhoneArea event and closes the host activity.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.adapter2.AreaCodeAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_AreaCode;
import com.prinetra.commont.bean.Bean_PhoneAreaCode;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.PhoneArea;
import com.prinetra.request.PhoneAreaCodeRequest;
import com.prinetra.utils.AppContext;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class PhoneAreaCodeActivity extends org.elrivex.mini.fragment.PullListFragment<Base_Bean> {

    /**
     * Decides whether the tip header is added. readTitle sets it from the "key_plocation" extra,
     * which defaults to 1, and only the value 1 adds the header.
     */
    int location = 1;
    BaseListAdapter<Base_Bean> adapter20;
    ImmersionBar statusBar;

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter20 = new BaseListAdapter<Base_Bean>(getActivity());
        adapter20.addTypeAdapter(0, new AreaCodeAdapter(this));
        return adapter20;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.電話地區代碼));
        statusBar = ImmersionBar.a(this);
        statusBar.c(true).d(false).a(true).a();
        if (location == 1) {
            loadData();
        }
    }

    /**
     * Makes no request: it inflates the two-part tip view and adds it to the inherited
     * emptyHeaderLayout.
     */
    private void loadData() {
        View v_phone = inflateView(R.layout.view_phoneareacode20);
        TextView tips1 = (TextView) v_phone.findViewById(R.id.tips_20_phone1);
        TextView tips2 = (TextView) v_phone.findViewById(R.id.tips_20_phone2);
        String tips = AppContext.getContext().getString(R.string.如果狀態欄未顯示);
        // The tip text is split at fixed positions; the second part is clickable and closes the page
        String starString = tips.substring(0, 9);
        String endString = tips.substring(9, 15);
        tips1.setText(starString);
        tips2.setText(endString);
        tips2.setOnClickListener(new BackClickListener(this));
        emptyHeaderLayout.addView(v_phone);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only row views with id root_layout whose tag is a Bean_AreaCode are handled; other
        // clicks reach only the base class.
        if (v.getId() == R.id.root_layout) {
            if (v.getTag() instanceof Bean_AreaCode) {
                final Bean_AreaCode code = (Bean_AreaCode) v.getTag();
                AppSettings.getInstance().setLocationCode(code.getAreaCode());
                // The label joins the abbreviation and the code, so abbName "TW" with areaCode
                // "886" becomes "TW +886".
                AppSettings.getInstance().setLocation(code.getAbbName() + " +" + code.getAreaCode());
                ToastUtils.showStatusToast(true, getString(R.string.當前所在地區設定為) + code.getName());
                EventBus.getDefault().post(new PhoneArea());
                getActivity().finish();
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

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        location = intent.getIntExtra("key_plocation", 1);
    }

    @Override
    public void onFirstPageLoaded() {
        adapter20.clearItems();
    }

    @Override
    public void requestPage(int page, ResultCallback requestAdapter) {
        // The page number is ignored, so every page request fetches the same full list.
        org.mivalor.comment.net.NetRequest.execute(new PhoneAreaCodeRequest(requestAdapter));
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean response) {
        List<Base_Bean> beans = new ArrayList<>();
        // The cast assumes the reply is a ListBean.Phone_AreaCode; any other type throws
        // ClassCastException.
        final ListBean.Phone_AreaCode codes = (ListBean.Phone_AreaCode) response;
        final Bean_PhoneAreaCode areaCodes = codes.getResult();
        // A missing result yields null rather than an empty list, while an empty PhoneAreaCodeList
        // yields an empty list.
        if (areaCodes == null) {
            return null;
        }
        beans.addAll(areaCodes.getPhoneAreaCodeList());
        return beans;
    }

    @Override
    public void addItems(List<Base_Bean> items) {
        adapter20.addItems(items);
    }
}
