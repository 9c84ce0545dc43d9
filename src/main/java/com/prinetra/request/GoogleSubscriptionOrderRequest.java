/*
 * Creates a Google subscription order on the pay service's getGoogleSubscriptionsOrder endpoint
 * and parses UserBeans.Order. Beyond the fields of a one-off Play order, it forwards three pre_
 * values taken from the caller.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.Order;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class GoogleSubscriptionOrderRequest extends BaseApiRequest<UserBeans.Order> {
    String expense;
    String openId;
    String productType;
    String preOrderId;
    String preSubscriptionId;
    String preGoogleToken;

    /**
     * These are six Strings in a row, all forwarded unchanged. Keep the argument order expense,
     * openId, productType, preOrderId, preSubscriptionId, preGoogleToken.
     */
    public GoogleSubscriptionOrderRequest(String expense, String openId, String productType, String preOrderId, String preSubscriptionId, String preGoogleToken, ResultCallback callback) {
        super(callback);
        cls = UserBeans.Order.class;
        this.expense = expense;
        this.openId = openId;
        this.productType = productType;
        this.preOrderId = preOrderId;
        this.preSubscriptionId = preSubscriptionId;
        this.preGoogleToken = preGoogleToken;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("pay") + "getGoogleSubscriptionsOrder";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("expense", expense);
        params.put("openid", openId);
        params.put("producttype", productType);
        // The pre_ keys use snake case, unlike the other lowercase keys.
        params.put("pre_orderid", preOrderId);
        params.put("pre_subscriptionid", preSubscriptionId);
        params.put("pre_googletoken", preGoogleToken);
    }
}
