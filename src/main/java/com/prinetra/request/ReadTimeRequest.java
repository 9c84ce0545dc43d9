/*
 * Reports reading time to "readdayonlinetime" under the "pay" base URL and reads
 * ListBean.GetReadTime back. The openid is sent only when a user is logged in.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class ReadTimeRequest extends BaseApiRequest<ListBean.GetReadTime> {
    long onlineTime;
    int onlineFlag;

    public ReadTimeRequest(long onlineTime, int onlineFlag, ResultCallback callback) {
        super(callback);
        cls = ListBean.GetReadTime.class;
        this.onlineTime = onlineTime;
        this.onlineFlag = onlineFlag;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("pay") + "readdayonlinetime";
    }

    @Override
    public void addParams(Map<String, String> map) {
        if (AppSettings.getInstance().isLoggedIn()) {
            map.put("openid", AppSettings.getInstance().getUser().getOpenid());
        }
        // online is sent only when onlineFlag is 1. For example, (300, 0) adds nothing here, while
        // (300, 1) adds online="300".
        if (onlineFlag == 1) {
            map.put("online", onlineTime + "");
        }
    }

}
