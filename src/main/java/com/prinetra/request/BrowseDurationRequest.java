/*
 * Reports online time with device details to the login service's browseduration endpoint.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.config2.AppSettings;

import org.elrivex.mini.util.DeviceInfo;
import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class BrowseDurationRequest extends BaseApiRequest<Base_Bean> {

    long onlineSeconds;

    /**
     * Seconds come first and the callback last, unlike most requests here.
     */
    public BrowseDurationRequest(long onlineSeconds, ResultCallback callback) {
        super(callback);
        this.onlineSeconds = onlineSeconds;
        cls = Base_Bean.class;
        needCache = false;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "browseduration";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Sent as a decimal string, so 90 becomes "90".
        params.put("online", "" + onlineSeconds);
        params.put("firm", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("syslanguage", DeviceInfo.getLocale());
        params.put("sysversion", DeviceInfo.getOsVersion());
        // A guest's request stops here and omits openid, but the device fields above are still
        // sent.
        if (!AppSettings.getInstance().isLoggedIn()) {
            return;
        }
        params.put("openid", AppSettings.getInstance().getUser().getOpenid());
    }
}
