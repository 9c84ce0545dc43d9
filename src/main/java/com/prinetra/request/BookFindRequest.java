/*
 * Loads the h5 find page from the public host as BookHomeList, the same result type as
 * BookHomeNewRequest and TopBookHomeRequest.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookHomeList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookFindRequest extends Wf_ClientBean<BookHomeList> {
    public BookFindRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "find?"+ApiUrls2.buildCommonParams();

        cls = BookHomeList.class;
        needCache = false;
    }

}
