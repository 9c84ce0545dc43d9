/*
 * Fetches the h5 subscriptionsdesc page as GetSubDescription from the public host; needCache is
 * not set, so the Wf_ClientBean default applies.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.GetSubDescription;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class SubscriptionDescRequest extends Wf_ClientBean<GetSubDescription> {
    public SubscriptionDescRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "subscriptionsdesc?"+ApiUrls2.buildCommonParams();

        cls = GetSubDescription.class;
    }

}
