/*
 * Queries novel/getnoveltuijianbyclass/<classId> on the public host and reads the result as
 * BookSame; needCache is false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookSame;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class SameBookListRequest extends Wf_ClientBean<BookSame> {
    public SameBookListRequest(ResultCallback callback,String classId ){
        super(callback);
        url = ApiUrls2.buildPublicUrl("novel") + "getnoveltuijianbyclass/"+classId+"?"+ApiUrls2.buildCommonParams();

        cls = BookSame.class;
        needCache = false;
    }

}
