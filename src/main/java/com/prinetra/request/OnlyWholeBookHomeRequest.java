/*
 * Requests the h5 onlywhole listing as BookHomeList; like LongLimitBookHomeRequest, it leaves
 * needCache at the Wf_ClientBean default.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookHomeList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 完结书籍
 */
public class OnlyWholeBookHomeRequest extends Wf_ClientBean<BookHomeList> {
    public OnlyWholeBookHomeRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "onlywhole?"+ApiUrls2.buildCommonParams();

        cls = BookHomeList.class;
    }

}
