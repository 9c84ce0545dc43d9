/*
 * Sends the caller's googleId to "recordgoogleid" under the "login" base URL and reads a plain
 * Base_Bean back. The googleid parameter is always put, while the openid is added only when a user
 * is logged in.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class RecordGoogleIdRequest extends BaseApiRequest<Base_Bean> {
	String googleId;

	public RecordGoogleIdRequest(String googleId, ResultCallback callback) {
		super(callback);
		cls = Base_Bean.class;
		this.googleId = googleId;
	}


	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") + "recordgoogleid";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if(AppSettings.getInstance().isLoggedIn())
		{
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
		map.put("googleid", googleId);
	}

}
