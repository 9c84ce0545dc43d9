/*
 * Loads one chapter of a novel from the public host, building novel/<novelId>/<chapterId>?<common
 * params> and reading the reply as BookChapterRes with needCache false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookChapterRes;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookChapterRequest extends Wf_ClientBean<BookChapterRes> {
    public BookChapterRequest(ResultCallback callback, String novelId, String chapterId) {
        super(callback);
        url = ApiUrls2.buildPublicUrl("novel") + novelId + "/" + chapterId +"?"+ApiUrls2.buildCommonParams();
        cls = BookChapterRes.class;
        needCache = false;
    }
}
