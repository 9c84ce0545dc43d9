/*
 * Retrieves a novel's chapter list from novel/<novelId>/list on the public host as BookChapteList;
 * it is one of the requests that set needCache true.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookChapteList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class ChapterListRequest extends Wf_ClientBean<BookChapteList> {
    public ChapterListRequest(ResultCallback callback, String novelId ){
        super(callback);
        url = ApiUrls2.buildPublicUrl("novel") + novelId + "/list?"+ApiUrls2.buildCommonParams();

        cls = BookChapteList.class;
        needCache = true;
    }

}
