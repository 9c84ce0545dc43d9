/*
 * Calls the login service's getUserName endpoint with an openid, a type, an area code and an SMS
 * code plus device details, and parses UserBeans.User_LoginRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.User_LoginRes;

import org.elrivex.mini.util.DeviceInfo;
import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class UserNameRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
    String openId;
    String type;
    String areaCode;
    String verifyCode; // 短信验证码

    /**
     * Order is openId, type, areaCode, verifyCode. All are Strings, and none is checked.
     */
    public UserNameRequest(String openId, String type, String areaCode, String verifyCode, ResultCallback callback) {
        super(callback);
        cls = UserBeans.User_LoginRes.class;
        this.openId = openId;
        this.type = type;
        this.areaCode = areaCode;
        this.verifyCode = verifyCode;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "getUserName";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("openid", openId);
        params.put("type", type);
        params.put("areacode", areaCode);
        // The SMS code travels under the key vcode, the same key the phone login uses.
        params.put("vcode", verifyCode);
        params.put("firm", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("syslanguage", DeviceInfo.getLocale());
        params.put("sysversion", DeviceInfo.getOsVersion());
    }
}
