/*
 * Queries "getsigninstate" under the "login" base URL for ListBean.GetsigninstateClient. addParams
 * adds the openid when AppSettings reports a login and nothing otherwise.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class SignInStateRequest extends BaseApiRequest<ListBean.GetsigninstateClient> {

	public SignInStateRequest(ResultCallback callback) {
		super(callback);
		cls = ListBean.GetsigninstateClient.class;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") +"getsigninstate";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if(AppSettings.getInstance().isLoggedIn())
		{
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
	}
}
