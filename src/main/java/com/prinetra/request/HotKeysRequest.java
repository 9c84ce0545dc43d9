/*
 * Fetches the h5 search page as HotKeysList from the public host; it is the only h5 request in
 * this package that sets needCache true.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.HotKeysList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class HotKeysRequest extends Wf_ClientBean<HotKeysList> {
    public HotKeysRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "search?"+ApiUrls2.buildCommonParams();

        cls = HotKeysList.class;
        needCache = true;
    }

}
