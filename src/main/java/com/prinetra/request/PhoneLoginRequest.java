/*
 * Logs in with a phone number and verification code through the login service's phonelogin
 * endpoint. It also sends the area code, nickname and device details.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.User_LoginRes;

import org.elrivex.mini.util.DeviceInfo;
import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class PhoneLoginRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
    String phone;
    String vcode;
    String nickname;
    String areaCode;

    /**
     * Arguments run phone, vcode, nickname, areaCode, while addParams puts areacode first. The
     * base class's map sorts keys, so the put order does not matter.
     */
    public PhoneLoginRequest(String phone, String vcode, String nickname, String areaCode, ResultCallback callback) {
        super(callback);
        cls = UserBeans.User_LoginRes.class;
        this.phone = phone;
        this.vcode = vcode;
        this.nickname = nickname;
        this.areaCode = areaCode;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "phonelogin";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("areacode", areaCode);
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("usernickname", nickname);
        params.put("firm", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("syslanguage", DeviceInfo.getLocale());
        params.put("sysversion", DeviceInfo.getOsVersion());
    }
}
