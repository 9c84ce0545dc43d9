/*
 * Pages through the comments of a novel via comment/<novelId>?page=<page>, followed by the common
 * parameters, and reads each page as BookCommentList.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookCommentList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class CommentListRequest extends Wf_ClientBean<BookCommentList> {
    public CommentListRequest(String novelId, int page,ResultCallback callback ){
        super(callback);
        url = ApiUrls2.buildPublicUrl("comment") + novelId + "?page="+page+"&"+ApiUrls2.buildCommonParams();

        cls = BookCommentList.class;
        needCache = false;
    }

}
