/*
 * Logs in with a Facebook account through the login service. It sends the profile and device
 * details and expects UserBeans.User_LoginRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.User_LoginRes;

import org.elrivex.mini.util.DeviceInfo;
import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class FacebookLoginRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
    String facebookId;
    String nickname;
    String headUrl;

    /**
     * Nickname comes before facebookId here, while the fields list the ID first. All are Strings,
     * so an order mistake still compiles.
     */
    public FacebookLoginRequest(String nickname, String facebookId, String headUrl, ResultCallback callback) {
        super(callback);
        cls = UserBeans.User_LoginRes.class;
        this.nickname = nickname;
        this.facebookId = facebookId;
        this.headUrl = headUrl;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "facebooklogin";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("usernickname", nickname);
        params.put("facebookid", facebookId);
        params.put("headurl", headUrl);
        // Device brand, model, locale and OS version go along with the account fields.
        params.put("firm", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("syslanguage", DeviceInfo.getLocale());
        params.put("sysversion", DeviceInfo.getOsVersion());
    }
}
