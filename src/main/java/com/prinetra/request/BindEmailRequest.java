/*
 * Binds an email login to the current account: the constructor keeps the email as username
 * alongside the password, and addParams sends both, plus the openid when logged in, to
 * login/bindemail, expecting User_LoginRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans.User_LoginRes;

import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

//邮箱绑定
public class BindEmailRequest extends BaseApiRequest<User_LoginRes> {
    String username;
    String password;
    public BindEmailRequest(ResultCallback callback, String email, String pas){
        super(callback);
        cls = User_LoginRes.class;
        username = email;
        password = pas;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "bindemail";
    }

    @Override
    public void addParams(Map<String, String> params) {
        if (AppSettings.getInstance().isLoggedIn()){
            params.put("openid", AppSettings.getInstance().getUser().getOpenid());
        }

        // Email and password are written on every call, even when no user is logged in and openid
        // is absent.
        params.put("username", username);
        params.put("password", password);
    }
}
