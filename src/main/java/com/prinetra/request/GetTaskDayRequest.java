/*
 * Asks "getuserdaytaskstatus" under the "pay" base URL for ListBean.GetTaskDay. It reads the
 * openid without checking login first, so a user must be stored in AppSettings before addParams
 * runs.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class GetTaskDayRequest extends BaseApiRequest<ListBean.GetTaskDay> {

	public GetTaskDayRequest(ResultCallback callback) {
		super(callback);
		cls = ListBean.GetTaskDay.class;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("pay") +"getuserdaytaskstatus";
	}

	@Override
	public void addParams(Map<String, String> map) {
		map.put("openid", AppSettings.getInstance().getUser().getOpenid());
	}
}
