/*
 * Fetches the user's auto-renewal membership info from the pay service's getUserAutoRenewalInfo
 * endpoint.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetMemberStaus;
import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

/**
 * 会员自动续费信息
 */
public class MemberStatusRequest extends BaseApiRequest<ListBean.GetMemberStaus> {

    public MemberStatusRequest(ResultCallback callback) {
        super(callback);
        cls = ListBean.GetMemberStaus.class;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("pay") + "getUserAutoRenewalInfo";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // For a guest no openid is added and only the common fields go out. Otherwise the openid
        // comes from the logged-in user in AppSettings.
        if (!AppSettings.getInstance().isLoggedIn()) {
            return;
        }
        params.put("openid", AppSettings.getInstance().getUser().getOpenid());
    }
}
