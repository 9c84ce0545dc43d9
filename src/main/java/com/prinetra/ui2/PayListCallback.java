/*
 * Handles the charge-list reply to PayFragment.loadPayList. A failed reply, or a page no longer
 * attached to an activity, only reloads the points with type 1. A successful reply passes the
 * first item of the returned pay list to showPayDialog. A null result stops with nothing further.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_Pay_List_Item;
import com.prinetra.commont.bean.Bean_Pay_Result;
import com.prinetra.commont.bean.ListBean;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class PayListCallback implements ResultCallback {

    final PayFragment page;

    PayListCallback(PayFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(Wf_BaseBean result) {
        if (page.getActivity() == null || !result.isSucess()) {
            page.loadUserPoints(1);
            return;
        }

        Bean_Pay_Result pay_result = ((ListBean.Pay_List) result).getResult();
        if (pay_result == null) return;

        Bean_Pay_List_Item item = (Bean_Pay_List_Item) pay_result.getList().get(0);
        page.showPayDialog(item);
    }
}
