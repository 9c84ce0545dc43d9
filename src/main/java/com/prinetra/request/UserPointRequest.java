/*
 * Fetches "userpoint" under the "login" base URL into ListBean.UserPayUserpoint. It adds the
 * openid only when AppSettings reports a logged-in user.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class UserPointRequest extends BaseApiRequest<ListBean.UserPayUserpoint> {

	public UserPointRequest( ResultCallback callback) {
		super(callback);
		cls = ListBean.UserPayUserpoint.class;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") +"userpoint";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if(AppSettings.getInstance().isLoggedIn())
		{
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
	}
}
