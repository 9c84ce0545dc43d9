/*
 * Logs in with a Google account through the login service's googlelogin endpoint. It sends name,
 * ID, avatar URL and device details, and the reply parses as UserBeans.User_LoginRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.User_LoginRes;

import org.elrivex.mini.util.DeviceInfo;
import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class GoogleLoginRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
    String googleId;
    String nickname;
    String headUrl;

    /**
     * Nickname comes before googleId in the arguments. All are Strings, so a swap compiles
     * unnoticed.
     */
    public GoogleLoginRequest(String nickname, String googleId, String headUrl, ResultCallback callback) {
        super(callback);
        cls = UserBeans.User_LoginRes.class;
        this.nickname = nickname;
        this.googleId = googleId;
        this.headUrl = headUrl;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "googlelogin";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Uses the same keys as the Facebook and Twitter logins except the ID key, googleid.
        params.put("usernickname", nickname);
        params.put("googleid", googleId);
        params.put("headurl", headUrl);
        params.put("firm", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("syslanguage", DeviceInfo.getLocale());
        params.put("sysversion", DeviceInfo.getOsVersion());
    }
}
