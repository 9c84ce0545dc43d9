/*
 * Creates a Google Play order on the pay service from an expense, a user and a product type, and
 * gets back UserBeans.Order.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.Order;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class GooglePlayOrderRequest extends BaseApiRequest<UserBeans.Order> {
    String expense;
    String openId;
    String productType;

    /**
     * Argument order is expense, openId, productType, then callback. All three are forwarded
     * verbatim.
     */
    public GooglePlayOrderRequest(String expense, String openId, String productType, ResultCallback callback) {
        super(callback);
        cls = UserBeans.Order.class;
        this.expense = expense;
        this.openId = openId;
        this.productType = productType;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("pay") + "getgoogleplayorder";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("expense", expense);
        params.put("openid", openId);
        params.put("producttype", productType);
    }
}
