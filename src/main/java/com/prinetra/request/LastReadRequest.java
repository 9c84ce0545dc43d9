/*
 * Asks the login service's getuserlastread endpoint for the user's last-read book, parsed as
 * ListBean.BookResult.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookResult;

import org.elrivex.mini.util.DeviceInfo;
import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class LastReadRequest extends BaseApiRequest<ListBean.BookResult> {
    String openId;

    public LastReadRequest(String openId, ResultCallback callback) {
        super(callback);
        cls = ListBean.BookResult.class;
        this.openId = openId;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "getuserlastread";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // The openid comes from the caller rather than AppSettings and is added whatever the login
        // state. Device details follow as in the login requests.
        params.put("openid", openId);
        params.put("firm", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("syslanguage", DeviceInfo.getLocale());
        params.put("sysversion", DeviceInfo.getOsVersion());
    }
}
