/*
 * Fetches "getNewUserAutoRenewalClient" under the "pay" base URL, parsed as ListBean.GetMember.
 * Its only parameter is the openid, added for a logged-in user, so when logged out addParams
 * leaves the map untouched.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class AutoRenewalRequest extends BaseApiRequest<ListBean.GetMember> {

	public AutoRenewalRequest(ResultCallback callback) {
		super(callback);
		cls = ListBean.GetMember.class;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("pay") +"getNewUserAutoRenewalClient";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if(AppSettings.getInstance().isLoggedIn())
		{
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
	}
}
