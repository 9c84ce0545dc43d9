/*
 * Loads the h5 fulicenter page as BookHomeList from the public host, with the common parameters
 * appended and needCache false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookHomeList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class WelfareHomeRequest extends Wf_ClientBean<BookHomeList> {
    public WelfareHomeRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "fulicenter?"+ApiUrls2.buildCommonParams();

        cls = BookHomeList.class;
        needCache = false;
    }

}
