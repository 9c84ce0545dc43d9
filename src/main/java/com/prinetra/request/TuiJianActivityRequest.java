/*
 * Queries getTuiJianActivity on the private login host, passing the caller's type string unencoded
 * as the type parameter ahead of the common parameters; the reply is parsed as TuiJianClient.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.TuiJianClient;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

//推荐人分享接口
public class TuiJianActivityRequest extends Wf_ClientBean<TuiJianClient> {
    public TuiJianActivityRequest(ResultCallback callback,String type){
        super(callback);
        url = ApiUrls2.buildPrivateUrl("login") + "getTuiJianActivity?type="+type+"&"+ApiUrls2.buildCommonParams();

        cls = TuiJianClient.class;
        needCache = false;
    }

}
