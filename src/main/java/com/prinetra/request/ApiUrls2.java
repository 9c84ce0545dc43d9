/*
 * Builds the base URLs and the shared query string for the Wf_ClientBean requests in this package:
 * buildPublicUrl and buildPrivateUrl differ only in the host prefix, and buildCommonParams is
 * appended by every one of those requests except BookPublicListRequest.
 */
package com.prinetra.request;

import com.prinetra.utils.AppContext;
import com.prinetra.config.UrlConfig;
import com.prinetra.config2.AppSettings;

import org.elrivex.mini.util.DeviceInfo;

import java.util.Locale;

public class ApiUrls2 {

	/**
	 * Computed once when the class initialises, so later changes to the main url do not reach
	 * these two constants.
	 */
	public static final String HELP_URL =buildPublicUrl("h5")+"about/help.htm";
	public static final String GUIDE_URL =buildPublicUrl("h5")+"guide.htm";

	static String buildCommonParams(){
		String imei = "";
		try{
			imei = DeviceInfo.getDeviceId();
		} catch (Exception e) {
			// keep the empty default when the device id can't be read
		}
		// An id that is empty after a failed read, or all zeros, is sent as the fixed value 888
		// instead.
		if (imei.isEmpty()||imei.equals("000000000000000")){
			imei = "888";
		}
		// Has no leading ? or &, so each caller supplies the separator; language is 1 only when
		// the setting equals Locale.TRADITIONAL_CHINESE, and 2 for every other locale.
		return "imei="+imei+
				"&version="+AppContext.getVersion(AppContext.get())+
				"&channel="+AppContext.getChannel()+
				"&source=android"+
				"&language="+(   AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)?"1":"2"   );
	}

	static String buildPublicUrl(String path) {
		String main = UrlConfig.getMainUrl();
		// The path sits between /v1708/ and a trailing slash, so callers append ids directly, as
		// in buildPublicUrl("novel") + novelId.
		String _url = String.format("http://public.client.%s/%s/", main+"/v1708", path);
		return _url;
	}

	static String buildPrivateUrl(String path) {
		String main = UrlConfig.getMainUrl();
		String _url = String.format("http://private.client.%s/%s/", main+"/v1708",  path);
		return _url;
	}

}
