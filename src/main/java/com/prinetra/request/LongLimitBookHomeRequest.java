/*
 * Loads the h5 longlimit listing as BookHomeList; needCache is never assigned here, so it keeps
 * the default that Wf_ClientBean gives it.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookHomeList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 长期免费
 */
public class LongLimitBookHomeRequest extends Wf_ClientBean<BookHomeList> {
    public LongLimitBookHomeRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "longlimit?"+ApiUrls2.buildCommonParams();

        cls = BookHomeList.class;
    }

}
