/*
 * Requests "getactivereward" under the "login" base URL and parses the reply into
 * ListBean.GetReward. The openid is added only for a logged-in user, while the rewardtype fixed at
 * construction is sent on every call.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class ActiveRewardRequest extends BaseApiRequest<ListBean.GetReward> {

	String rewardType;

	public ActiveRewardRequest(ResultCallback callback, String rewardType) {
		super(callback);
		cls = ListBean.GetReward.class;
		this.rewardType = rewardType;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") + "getactivereward";
	}

	@Override
	public void addParams(Map<String, String> map) {
		if (AppSettings.getInstance().isLoggedIn()) {
			map.put("openid", AppSettings.getInstance().getUser().getOpenid());
		}
		map.put("rewardtype", rewardType);
	}
}
