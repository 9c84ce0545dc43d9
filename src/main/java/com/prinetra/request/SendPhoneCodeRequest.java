package com.prinetra.request;

import com.prinetra.commont.bean.UserBeans;

import java.util.Map;

import org.elrivex.mini.util.EncryptUtils;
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
		map.put("md5sign",
				EncryptUtils.md5(EncryptUtils.md5(phone + "SIGN_SALT_PLACEHOLDER")));
	}

}
