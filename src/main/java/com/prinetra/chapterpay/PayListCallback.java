/*
 * Handles the charge list reply requested by PayDialog.requestPayList and passes the first list
 * item to startPay. A failure, or a dialog without an activity, falls back to a points refresh
 * with type 1.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.Bean_Pay_List_Item;
import com.prinetra.commont.bean.Bean_Pay_Result;
import com.prinetra.commont.bean.ListBean;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PayListCallback implements ResultCallback{
    final PayDialog owner;
    PayListCallback(PayDialog dialog){
        this.owner=dialog;
    }
    @Override
    public void onResult(Wf_BaseBean bean) {
        if (owner.activity2 != null && bean.isSucess()) {
            // A successful bean is cast to ListBean.Pay_List; a null result ends the chain with no
            // refresh.
            ListBean.Pay_List result = (ListBean.Pay_List) bean;
            Bean_Pay_Result finalResult = result.getResult();
            if (finalResult == null) {
                return;
            }
            Bean_Pay_List_Item whichList = (Bean_Pay_List_Item) finalResult.getList().get(0);
            owner.startPay(whichList);
        }else
            owner.requestUserPoint(1);
    }
}
