/*
 * Fetches the "getuserdaysharetask" path under the "login" base URL into ListBean.GetShareAward.
 * Its only parameter is the openid, sent only while a user is logged in.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class ShareAwardRequest extends BaseApiRequest<ListBean.GetShareAward> {

	public ShareAwardRequest(ResultCallback callback) {
		super(callback);
		cls = ListBean.GetShareAward.class;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") +"getuserdaysharetask";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if(AppSettings.getInstance().isLoggedIn())
		{
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
	}
}
