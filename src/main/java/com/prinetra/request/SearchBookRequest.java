/*
 * Searches novels by keyword on the private search host, one page at a time, and reads the results
 * as BookList.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookList;

import java.net.URLEncoder;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class SearchBookRequest extends Wf_ClientBean<BookList> {
    public SearchBookRequest(ResultCallback callback,String keyword,int pageNum){
        super(callback);
        // Only the keyword is URL-encoded, using the platform default charset of the one-argument
        // encode; since buildPrivateUrl ends in a slash, the query follows search/ directly.
        url = ApiUrls2.buildPrivateUrl("search") + "?key="+ URLEncoder.encode(keyword) +"&page="+pageNum+"&"+ApiUrls2.buildCommonParams();

        cls = BookList.class;
        needCache = false;
    }

}
