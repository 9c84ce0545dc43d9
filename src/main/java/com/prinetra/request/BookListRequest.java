/*
 * Fetches one page of a class's novel list with a fixed page size of 20, cached.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookListRequest extends Wf_ClientBean<BookList> {
    public BookListRequest(String classId,int pageNum,ResultCallback callback){
        super(callback);
        // For classId 7 and pageNum 2 the path is novel/list/7_2?size=20& followed by the common
        // parameters.
        url = ApiUrls2.buildPublicUrl("novel") + "list/"+classId+"_"+pageNum+"?size=20&"+ApiUrls2.buildCommonParams();

        cls = BookList.class;
        needCache = true;
    }

}
