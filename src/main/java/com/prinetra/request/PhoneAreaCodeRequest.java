/*
 * Retrieves the area code list from getPhoneAreaCode on the private login host rather than the
 * public one, parsed as Phone_AreaCode with needCache false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.Phone_AreaCode;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

//电话区号列表
public class PhoneAreaCodeRequest extends Wf_ClientBean<Phone_AreaCode> {
    public PhoneAreaCodeRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPrivateUrl("login") + "getPhoneAreaCode?"+ApiUrls2.buildCommonParams();

        cls = Phone_AreaCode.class;
        needCache = false;
    }

}
