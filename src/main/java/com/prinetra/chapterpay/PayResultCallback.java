/*
 * Handles the server reply to one purchase report and, when it is accepted, consumes that purchase
 * through PayDialog.loadPayment.
 */
package com.prinetra.chapterpay;

import com.billing.PayProducts;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PayResultCallback implements ResultCallback {
    final PayProducts payment;
    final String key;
    final PayListener owner;

    PayResultCallback(PayListener listener, PayProducts products, String orderId) {
        this.owner = listener;
        this.payment = products;
        this.key = orderId;
    }

    @Override
    public void onResult(Wf_BaseBean tBean) {
        // Code -11 is treated like success and also leads to consumption. Any other failure
        // refreshes points with type 1.
        if (tBean.isSucess() || tBean.getWf_code() == -11) {
            owner.owner.loadPayment(payment.get(key));
        } else{
            owner.owner.requestUserPoint(1);
        }
    }
}
