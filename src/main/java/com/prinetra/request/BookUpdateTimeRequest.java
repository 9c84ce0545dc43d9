/*
 * Asks for update times of several novels at once through novel/updatetime?novelids=<ids>; the ids
 * string is inserted as given, without URL-encoding, and needCache is false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookUpdateTimeRequest extends Wf_ClientBean<BookList> {
    public BookUpdateTimeRequest(ResultCallback callback, String ids){
        super(callback);
        url = ApiUrls2.buildPublicUrl("novel") + "updatetime?novelids="+ids+"&"+ApiUrls2.buildCommonParams();

        cls = BookList.class;
        needCache = false;
    }

}
