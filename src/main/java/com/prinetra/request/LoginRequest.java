/*
 * Logs in with a username and password through the login service's login endpoint and parses
 * UserBeans.User_LoginRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.User_LoginRes;

import org.elrivex.mini.util.DeviceInfo;
import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class LoginRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
    String username;
    String password;

    public LoginRequest(String username, String password, ResultCallback callback) {
        super(callback);
        cls = UserBeans.User_LoginRes.class;
        this.username = username;
        this.password = password;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "login";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Credentials go in as given and sit in the same sorted map as every other field.
        params.put("username", username);
        params.put("password", password);
        // Device brand, model, locale and OS version go with each login.
        params.put("firm", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("syslanguage", DeviceInfo.getLocale());
        params.put("sysversion", DeviceInfo.getOsVersion());
    }
}
