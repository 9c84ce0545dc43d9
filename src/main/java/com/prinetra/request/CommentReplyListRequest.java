/*
 * Pages through the replies to one comment: the path comment/<novelId>/<cmtId>?page=<page> adds
 * the comment id to the CommentListRequest form, and replies come back as CommentReplyList.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.CommentReplyList;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class CommentReplyListRequest extends Wf_ClientBean<CommentReplyList> {
    public CommentReplyListRequest(String novelId, String cmtId, int page,ResultCallback callback ){
        super(callback);
        url = ApiUrls2.buildPublicUrl("comment") + novelId + "/" + cmtId + "?page="+page+"&"+ApiUrls2.buildCommonParams();

        cls = CommentReplyList.class;
        needCache = false;
    }

}
