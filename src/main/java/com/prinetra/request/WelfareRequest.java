/*
 * Loads the h5 fuli page from the public host and reads it as GetFeedAndPerson; needCache is false
 * and the common parameters are appended.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.GetFeedAndPerson;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class WelfareRequest extends Wf_ClientBean<GetFeedAndPerson> {
    public WelfareRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "fuli?"+ApiUrls2.buildCommonParams();

        cls = GetFeedAndPerson.class;
        needCache = false;
    }

}
