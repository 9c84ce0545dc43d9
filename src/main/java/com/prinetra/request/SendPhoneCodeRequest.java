/*
 * Asks "sendphonevcode" under the "login" base URL to act on the given area code and phone, and
 * reads UserBeans.User_LoginRes back. It reads nothing from AppSettings and needs no login.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;

import java.util.Map;

import org.elrivex.mini.util.HashUtils;
import org.mivalor.comment.net.callback.ResultCallback;

public class SendPhoneCodeRequest extends BaseApiRequest<UserBeans.User_LoginRes> {
	String areaCode;
	String phone;

	public SendPhoneCodeRequest(String areaCode, String tel, ResultCallback callback) {
		super(callback);
		cls = UserBeans.User_LoginRes.class;
		this.areaCode = areaCode;
		this.phone = tel;
	}

	@Override
	public String getEndpoint() {
		return ApiUrls.buildUrl("login") +"sendphonevcode";
	}

	@Override
	public void addParams(Map<String, String> map) {

		map.put("areacode", areaCode);
		map.put("phone", phone);
		// md5sign is HashUtils.digest applied twice to the phone with a fixed string appended, so
		// it changes whenever the phone does.
		map.put("md5sign",
				HashUtils.digest(HashUtils.digest(phone + "SIGN_SALT_PLACEHOLDER")));
	}

}
