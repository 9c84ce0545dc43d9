/*
 * Requests a novel's detail record from novel/<novelId> on the public host with the common
 * parameters, reading the result as BookResult with needCache false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookResult;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookDetailRequest extends Wf_ClientBean<BookResult> {
    public BookDetailRequest(ResultCallback callback,String novelId ){
        super(callback);
        url = ApiUrls2.buildPublicUrl("novel") + novelId +"?"+ApiUrls2.buildCommonParams();

        cls = BookResult.class;
        needCache = false;
    }

}
