/*
 * Sends feedback to the same "feedback" path as FeedbackDetailRequest, but with no openid. The
 * nickname, phone and text go under the capitalised keys UserNiclName, UserTel and Context, and
 * the reply is read as UserBeans.User_LoginRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;

import java.util.Map;

import org.mivalor.comment.net.callback.ResultCallback;

public class FeedbackRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
	String nickname;
	String tel;
	String context;

	public FeedbackRequest(String nickname, String tel, String context, ResultCallback callback) {
		super(callback);
		cls = UserBeans.User_LoginRes.class;
		this.nickname = nickname;
		this.tel = tel;
		this.context = context;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") +"feedback";
	}

	@Override
	public void addParams(Map<String, String> map) {
		map.put("UserNiclName", nickname);
		map.put("UserTel", tel);
		map.put("Context", context);

	}

}
