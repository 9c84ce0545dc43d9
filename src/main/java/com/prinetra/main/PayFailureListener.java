/*
 * Shows its stored message as a toast when an order does not succeed. It does nothing on success,
 * and nothing at all once the pay activity's payHelper is null.
 */
package com.prinetra.main;

import com.billing.BillingResult;
import com.billing.OrderFinishedListener;
import com.billing.PayRequest;

import org.elrivex.mini.util.ToastUtils;

class PayFailureListener implements OrderFinishedListener {
    final String message;
   final  PayActivity activity;

    PayFailureListener(PayActivity act, String s) {
        this.activity = act;
        this.message = s;
    }

    @Override
    public void onOrderFinished(PayRequest order, BillingResult result) {
        if (activity.payHelper == null) {
            return;
        }

        if (!result.isSuccess()) {
               ToastUtils.showToast(message);
        }
    }
}
