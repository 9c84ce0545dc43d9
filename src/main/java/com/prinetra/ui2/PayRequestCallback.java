/*
 * Handles the server's reply to a reported purchase. A success, or the code -11, lets the page
 * consume the purchase stored under key. Any other reply skips consuming and reloads the points
 * with type 1.
 */
package com.prinetra.ui2;

import com.billing.PayInfoList;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class PayRequestCallback implements ResultCallback {

    final PayActivityCallback parent;
    final String key;
    final PayInfoList payResult;

    PayRequestCallback(PayActivityCallback parent, PayInfoList payResult, String key) {
        this.parent = parent;
        this.payResult = payResult;
        this.key = key;
    }

    @Override
    public void onResult(Wf_BaseBean result) {
        if (result.isSucess() || result.getWf_code() == -11) {
            parent.page.startPay(payResult.getPurchase(key));
        } else {
            parent.page.loadUserPoints(1);
        }
    }
}
