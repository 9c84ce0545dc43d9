/*
 * Requests the fixed page h5/list/clientdefault/topic/default.htm on the public host, with the
 * common parameters, and parses it as a BookList with needCache false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class DefaultTopicBookListRequest extends Wf_ClientBean<BookList> {
    public DefaultTopicBookListRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "list/clientdefault/topic/default.htm?"+ApiUrls2.buildCommonParams();

        cls = BookList.class;
        needCache = false;
    }

}
