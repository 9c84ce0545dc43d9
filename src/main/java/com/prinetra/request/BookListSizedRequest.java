/*
 * Runs the same list query as BookListRequest, but the caller picks the page size.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookListSizedRequest extends Wf_ClientBean<BookList> {
    public BookListSizedRequest(String classId,int pageNum,int size,ResultCallback callback){
        super(callback);
        // classId 7, pageNum 1 and size 50 give novel/list/7_1?size=50& plus the common
        // parameters; needCache stays true, as in the fixed-size version.
        url = ApiUrls2.buildPublicUrl("novel") + "list/"+classId+"_"+pageNum+"?size="+size+"&"+ApiUrls2.buildCommonParams();

        cls = BookList.class;
        needCache = true;
    }

}
