/*
 * Fetches the user's daily ad task from the pay service's getuserdayadtask endpoint as
 * ListBean.GetTaskDay.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class DayAdTaskRequest extends BaseApiRequest<ListBean.GetTaskDay> {

    public DayAdTaskRequest(ResultCallback callback) {
        super(callback);
        cls = ListBean.GetTaskDay.class;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("pay") + "getuserdayadtask";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Without a login no openid is added, so only the common fields are sent.
        if (!AppSettings.getInstance().isLoggedIn()) {
            return;
        }
        params.put("openid", AppSettings.getInstance().getUser().getOpenid());
    }
}
