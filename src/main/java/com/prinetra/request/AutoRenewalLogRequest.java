/*
 * Pages through auto-renewal log entries from "getUserAutoRenewalLog" under the "pay" base URL
 * into ListBean.GetMemberHistory. page and isSuper are fixed at construction and sent as decimal
 * strings, so page 2 becomes "2". The openid is added only when a user is logged in.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class AutoRenewalLogRequest extends BaseApiRequest<ListBean.GetMemberHistory> {
	int page;
	int isSuper;
	public AutoRenewalLogRequest(ResultCallback callback, int page, int isSuper) {
		super(callback);
		cls = ListBean.GetMemberHistory.class;
		this.page = page;
		this.isSuper = isSuper;
	}


	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("pay") +"getUserAutoRenewalLog";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if(AppSettings.getInstance().isLoggedIn()) {
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
		map.put("page", page+"");
		map.put("issuper", isSuper+"");
	}
}
