/*
 * Posts feedback to the "feedback" path under the "login" base URL and reads the reply as
 * UserBeans.User_LoginRes. The openid comes from the caller rather than AppSettings, and all four
 * values are put without a login check under the keys openid, usernickname, useremail and context.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class FeedbackDetailRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
	String nickname;
	String email;
	String context;
	String openid;

	public FeedbackDetailRequest(String openid, String nickname, String email, String context, ResultCallback callback) {
		super(callback);
		cls = UserBeans.User_LoginRes.class;
		this.openid = openid;
		this.nickname = nickname;
		this.email = email;
		this.context = context;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") +"feedback";
	}

	@Override
	public void addParams(Map<String, String> map) {
		map.put("openid", openid);
		map.put("usernickname", nickname);
		map.put("useremail", email);
		map.put("context", context);

	}

}
