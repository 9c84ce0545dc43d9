/*
 * Calls login/bindaccount through the BaseApiRequest hooks and parses the reply as User_Bind.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.User_Bind;

import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class BindAccountRequest extends BaseApiRequest<User_Bind> {
    public BindAccountRequest(ResultCallback callback) {
        super(callback);
        cls = User_Bind.class;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "bindaccount";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Sends openid only when a user is logged in; otherwise no parameters are added.
        if (AppSettings.getInstance().isLoggedIn()){
            params.put("openid", AppSettings.getInstance().getUser().getOpenid());
        }
    }


}
