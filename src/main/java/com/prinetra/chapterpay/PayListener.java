/*
 * Checks the billing helper's product query against the item's activity list and reports each
 * owned product to the server. Each report is a separate request whose reply goes to
 * PayResultCallback. When nothing is reported, or the query fails, PayDialog refreshes points with
 * type 1.
 */
package com.prinetra.chapterpay;

import com.billing.PayProducts;
import com.billing.PayQueryCallback;
import com.billing.PayResponse;
import com.prinetra.commont.bean.ActivitylistBean;
import com.prinetra.request.GooglePlayCallbackRequest;

import java.util.ArrayList;

import org.mivalor.comment.net.NetRequest;

/**
 * Internal Listener class for payment query callback
 */
class PayListener implements PayQueryCallback {
    final PayDialog owner;
    final ArrayList list;

    PayListener(PayDialog dialog, ArrayList list) {
        owner = dialog;
        this.list = list;
    }

    @Override
    public void onQuery(PayResponse res, PayProducts products) {
        boolean hasPayment = false;
        if (res.isSuccess()) {
            for (Object o : list) {
                ActivitylistBean orderItem = (ActivitylistBean) o;
                String originId;
                // The lookup key is the item's original value as text, except 4999, which is
                // looked up as "1_"; for example, 300 is looked up as "300".
                if (orderItem.getOriginal() == 4999) {
                    originId = "1_";
                } else {
                    originId = "" + orderItem.getOriginal();
                }
                if (products.contains(originId)) {
                    String packageName = products.get(originId).getPackageName();
                    String productId = products.get(originId).getProductId();
                    String loopToken = products.get(originId).getPurchaseToken();
                    GooglePlayCallbackRequest request = new GooglePlayCallbackRequest(packageName, productId, loopToken, new PayResultCallback(this, products, originId));
                    NetRequest.execute(request);
                    hasPayment = true;
                }
            }
            // Once at least one report has been sent, the refresh is left to PayResultCallback.
            if (hasPayment) return;
        }
        owner.requestUserPoint(1);
    }
}
