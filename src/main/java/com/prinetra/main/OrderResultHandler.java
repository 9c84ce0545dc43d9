/*
 * Handles the server reply for an order found in the inventory. On success it passes the order to
 * payWithRequest on the pay activity reached through the listener chain, with the success and
 * failed strings. On result code -11 it does the same with the pay tips strings. Any other reply
 * is ignored.
 */
package com.prinetra.main;

import com.billing.Inventory;
import com.prinetra.utils.AppContext;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class OrderResultHandler implements ResultCallback {
    final OrderRequestListener parent;
    final Inventory inventory;
    final String productKey;
     OrderResultHandler(OrderRequestListener $$parent,
                        Inventory $$inventory,String $$productKey){
        parent=$$parent;
        inventory=$$inventory;
        productKey = $$productKey;
    }
    @Override
    public void onResult(Wf_BaseBean baseBean) {

        // Both branches pass true as payWithRequest's second argument, whereas PayResultCallback
        // passes false.
        if(baseBean.isSucess()){
            parent.parent.activity.payWithRequest(inventory.getOrder(productKey),
                    true, AppContext.getContext().getString(R.string.activity_pay_success),
                    AppContext.getContext().getString(R.string.activity_pay_failed));
        }else if(baseBean.getWf_code()==-11){
            parent.parent.activity.payWithRequest(inventory.getOrder(productKey),
                    true,
                    AppContext.getContext().getString(R.string.pay_tips),
                    AppContext.getContext().getString(R.string.pay_tips_content));
        }
    }
}
