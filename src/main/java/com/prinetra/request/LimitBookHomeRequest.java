/*
 * Loads the h5 limit listing from the public host as BookHomeList, appending the common parameters
 * and setting needCache false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookHomeList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 限时免费
 */
public class LimitBookHomeRequest extends Wf_ClientBean<BookHomeList> {
    public LimitBookHomeRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "limit?"+ApiUrls2.buildCommonParams();

        cls = BookHomeList.class;
        needCache = false;
    }

}
