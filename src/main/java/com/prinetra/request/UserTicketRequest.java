/*
 * Requests "getuserticket" under the "login" base URL for a BeanUserTicket. It always sends action
 * "redpack" and the openid handed to the constructor, with no login check.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.BeanUserTicket;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class UserTicketRequest extends BaseApiRequest<BeanUserTicket> {
	String openid;
	public UserTicketRequest(String openid, ResultCallback callback) {
		super(callback);
		cls = BeanUserTicket.class;
		this.openid=openid;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") +"getuserticket";
	}

	@Override
	public void addParams(Map<String, String> map) {
		map.put("action", "redpack");
		map.put("openid", openid);
	}
}
