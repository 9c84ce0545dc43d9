/*
 * Posts a reply to an existing comment: the constructor stores the novel id, parent comment id,
 * text and openid, and addParams sends them to the same comment/add endpoint that
 * AddCommentRequest uses.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class AddReplyRequest extends BaseApiRequest<Base_Bean> {
    String novelId;
    String cmtId;
    String content;
    String openId;
    public AddReplyRequest(String novelid, String cmtId, String content,String openId, ResultCallback callback) {
        super(callback);
        cls = Base_Bean.class;
        this.novelId = novelid;
        this.content = content;
        this.openId = openId;
        this.cmtId = cmtId;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("comment") + "add";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("novelid", novelId);
        // cmtid and the action value addreply are the only parameters that set this apart from
        // AddCommentRequest.
        params.put("cmtid", cmtId);
        params.put("content", content);
        params.put("action", "addreply");
        params.put("openid", openId);

    }
}
