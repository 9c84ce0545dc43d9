/*
 * Sends a store purchase's package name, product id and purchase token to pay/googleplaycallback
 * through the BaseApiRequest hooks, and parses the reply as Order.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans.Order;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class GooglePlayCallbackRequest extends BaseApiRequest<Order> {
    String packageName;
    String productId;
    String purchaseToken;
    public GooglePlayCallbackRequest(String packageName, String productId, String purchaseToken, ResultCallback callback){
        super(callback);
        cls = Order.class;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("pay") + "googleplaycallback";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Exactly these three values are sent; unlike GoogleSubscribeCallbackRequest, no openid is
        // added.
        params.put("packagename", packageName);
        params.put("productid", productId);
        params.put("purchasetoken", purchaseToken);
    }
}
