/*
 * Sends subscription details to pay/notify/googlesubscriptcallback and parses the reply as Order;
 * addParams writes the openid when logged in, plus the subscription id, token, product type and
 * expense values kept by the constructor.
 */
package com.prinetra.request;

import android.util.Log;

import com.prinetra.commont.bean.UserBeans.Order;

import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class GoogleSubscribeCallbackRequest extends BaseApiRequest<Order> {
    String googleToken;
    String productType;
    String subscriptionId;
    String expense;
    /**
     * The argument order is expense, subscriptionId, googleToken, productType, which differs from
     * the field order, so callers must match the arguments by position.
     */
    public GoogleSubscribeCallbackRequest(String expense,String subscriptionId, String googleToken,String productType, ResultCallback callback){
        super(callback);
        cls = Order.class;
        this.subscriptionId=subscriptionId;
        this.googleToken = googleToken;
        this.productType = productType;
        this.expense = expense;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("pay") + "notify/googlesubscriptcallback";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Writes an info log line each time the parameters are built.
        Log.i("oldsub","Check_Subscription_Google----");
        if (AppSettings.getInstance().isLoggedIn()){
            params.put("openid",AppSettings.getInstance().getUser().getOpenid());
        }
        params.put("subscriptionid",subscriptionId);
        params.put("googletoken",googleToken);
        params.put("producttype",productType);
        params.put("expense",expense);
    }
}
