/*
 * Registers an account through the login service's reg endpoint and gets the login result as
 * UserBeans.User_LoginRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.User_LoginRes;

import org.elrivex.mini.util.DeviceInfo;
import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class RegisterRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
    String loginName;
    String password;
    String nickname;

    /**
     * The argument order is loginName, nickname, password, which differs from the field order. All
     * are Strings, so a mix-up still compiles.
     */
    public RegisterRequest(String loginName, String nickname, String password, ResultCallback callback) {
        super(callback);
        cls = UserBeans.User_LoginRes.class;
        this.loginName = loginName;
        this.password = password;
        this.nickname = nickname;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "reg";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Sent as userloginname, usernickname and password, followed by device details.
        params.put("userloginname", loginName);
        params.put("usernickname", nickname);
        params.put("password", password);
        params.put("firm", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("syslanguage", DeviceInfo.getLocale());
        params.put("sysversion", DeviceInfo.getOsVersion());
    }
}
