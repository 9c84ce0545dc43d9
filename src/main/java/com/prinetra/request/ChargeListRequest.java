/*
 * Fetches "getchargeclient" under the "pay" base URL into ListBean.Pay_List, with cls set to the
 * same class as the type argument. addParams adds the openid only for a logged-in user and
 * otherwise adds nothing.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class ChargeListRequest extends BaseApiRequest<ListBean.Pay_List> {

    public ChargeListRequest(ResultCallback callback) {
        super(callback);
        cls = ListBean.Pay_List.class;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("pay") + "getchargeclient";
    }

    @Override
    public void addParams(Map<String, String> map) {
        if (AppSettings.getInstance().isLoggedIn()) {
            map.put("openid", AppSettings.getInstance().getUser().getOpenid());
        }
    }
}
