/*
 * Fetches one page of "getuserorderlist" under the "login" base URL as
 * ListBean.GetuserorderlistClient. The constructor's page replaces the field's 0 initializer and
 * is always sent as a string, so 3 becomes "3". The openid is added only when a user is logged in.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class UserOrderListRequest extends BaseApiRequest<ListBean.GetuserorderlistClient> {
	private int page = 0;

	public UserOrderListRequest(ResultCallback callback, int page) {
		super(callback);
		cls = ListBean.GetuserorderlistClient.class;
		this.page = page;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") + "getuserorderlist";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if (AppSettings.getInstance().isLoggedIn()) {
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
		map.put("page", page +"");
	}
}
