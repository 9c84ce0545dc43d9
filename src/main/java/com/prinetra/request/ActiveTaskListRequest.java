/*
 * Fetches the active task list from login/getactivetasklist through the BaseApiRequest hooks,
 * getEndpoint for the address and addParams for the parameters, and reads the reply as GetTaskDay.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.GetTaskDay;

import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class ActiveTaskListRequest extends BaseApiRequest<GetTaskDay>{
    public ActiveTaskListRequest(ResultCallback callback) {
        super(callback);
        cls = GetTaskDay.class;
    }
    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "getactivetasklist";
    }
    @Override
    public void addParams(Map<String, String> params) {
        // The openid is added only for a logged-in user; otherwise the map is left untouched.
        if (AppSettings.getInstance().isLoggedIn()){
            params.put("openid", AppSettings.getInstance().getUser().getOpenid());
        }
    }
}
