/*
 * Fetches the danmu entries of one chapter from comment/<novelId>/dm/<chapterId> on the public
 * host, parsed into the same BookCommentList type that CommentListRequest uses.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookCommentList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookDanmuListRequest extends Wf_ClientBean<BookCommentList> {
    public BookDanmuListRequest(ResultCallback callback,String novelId, String chapterId ){
        super(callback);
        url = ApiUrls2.buildPublicUrl("comment") + novelId + "/dm/"+chapterId+"?"+ApiUrls2.buildCommonParams();

        cls = BookCommentList.class;
        needCache = false;
    }

}
