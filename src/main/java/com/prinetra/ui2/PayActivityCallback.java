/*
 * Receives the result of PayFragment's owned-purchase query. For each activity in the charge
 * item's list, it derives a product key. For each key that has a purchase, it reports the
 * purchase's order data, signature and token to the server with a PayRequestCallback that then
 * decides whether to consume it. If the query fails or no key has a purchase, the page just
 * refreshes the user's points with type 1.
 */
package com.prinetra.ui2;

import com.billing.PayActivityListener;
import com.billing.PayInfoList;
import com.billing.PayResult;
import com.prinetra.commont.bean.ActivitylistBean;
import com.prinetra.request.GooglePlayCallbackRequest;

import java.util.ArrayList;

import org.mivalor.comment.net.NetRequest;

class PayActivityCallback implements PayActivityListener {

    final PayFragment page;
    final ArrayList activityList;

    PayActivityCallback(PayFragment page, ArrayList list) {
        this.page = page;
        this.activityList = list;
    }

    @Override
    public void onQueryFinished(PayResult result, PayInfoList payResult) {
        if (result.isSuccess()) {
            boolean hasThisPay = false;
            for (ActivitylistBean activitylistBean : (ArrayList<ActivitylistBean>) this.activityList) {
                // An original of 4999 uses the key "1_"; any other value uses its decimal text, so
                // 600 gives "600".
                String key = activitylistBean.getOriginal() == 4999 ? "1_" : (activitylistBean.getOriginal() + "");
                if (payResult.hasPurchase(key)) {
                    NetRequest.execute(new GooglePlayCallbackRequest(payResult.getPurchase(key).getOrderData(),
                            payResult.getPurchase(key).getSignature(),
                            payResult.getPurchase(key).getToken(),
                            new PayRequestCallback(this, payResult, key)));
                    hasThisPay = true;
                }
            }
            // Once any purchase is reported, the points refresh is left to the per-purchase
            // callbacks.
            if (hasThisPay) return;
        }
        page.loadUserPoints(1);
    }


}
