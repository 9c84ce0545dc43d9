/*
 * Sends a phone number, its area code and the vcode value together with the user's openid to
 * login/bindphone, and parses the reply as User_LoginRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans.User_LoginRes;

import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

//电话绑定
public class BindPhoneRequest extends BaseApiRequest<User_LoginRes> {
    String phone;
    String areaCode;
    String vCode;
    public BindPhoneRequest(ResultCallback callback, String phone, String areaCode, String vCode){
        super(callback);
        cls = User_LoginRes.class;
        this.phone = phone;
        this.areaCode = areaCode;
        this.vCode = vCode;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "bindphone";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // There is no isLoggedIn check here, unlike the other bind requests, so a logged-in user
        // is a precondition: getUser() is dereferenced directly.
        params.put("openid", AppSettings.getInstance().getUser().getOpenid());
        params.put("phone", phone);
        params.put("areacode", areaCode);
        params.put("vcode", vCode);
    }
}
