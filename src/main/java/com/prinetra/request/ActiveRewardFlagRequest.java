/*
 * API request whose response is parsed as ListBean.GetActiverewardflagClient. It targets the
 * "getactiverewardflag" path under the "login" base URL and adds the openid only while AppSettings
 * reports a logged-in user.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class ActiveRewardFlagRequest extends BaseApiRequest<ListBean.GetActiverewardflagClient> {

	public ActiveRewardFlagRequest(ResultCallback callback) {
		super(callback);
		cls = ListBean.GetActiverewardflagClient.class;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") +"getactiverewardflag";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if(AppSettings.getInstance().isLoggedIn())
		{
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
	}
}
