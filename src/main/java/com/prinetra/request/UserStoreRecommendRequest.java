/*
 * Calls getuserstoretuijian on the private login host with only the common device parameters and
 * no openid, and reads the reply as GetuserstoretuijianClient.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.GetuserstoretuijianClient;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class UserStoreRecommendRequest extends Wf_ClientBean<GetuserstoretuijianClient> {
    public UserStoreRecommendRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPrivateUrl("login") + "getuserstoretuijian?"+ApiUrls2.buildCommonParams();

        cls = GetuserstoretuijianClient.class;
        needCache = false;
    }

}
