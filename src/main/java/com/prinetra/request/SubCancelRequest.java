/*
 * Calls "getUserAutoRenewalCancel" under the "pay" base URL and reads a Base_Bean back. addParams
 * writes an info log line each time it runs, then adds the openid only for a logged-in user.
 */
package com.prinetra.request;

import android.util.Log;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class SubCancelRequest extends BaseApiRequest<Base_Bean> {

	public SubCancelRequest(ResultCallback callback) {
		super(callback);
		cls = Base_Bean.class;
	}


	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("pay") +"getUserAutoRenewalCancel";
	}

	@Override
	public void addParams(Map<String, String> map) {
		Log.i("oldsub", "SubCancel----");
		if(AppSettings.getInstance().isLoggedIn())
		{
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
	}
}
