/*
 * Posts a new comment on a novel: the constructor stores the novel id, text and openid, and
 * addParams copies them into the parameter map together with a fixed action value.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class AddCommentRequest extends BaseApiRequest<Base_Bean> {
    String novelId,openId;
    String content;
    public AddCommentRequest(String novelid, String content,String openId, ResultCallback callback) {
        super(callback);
        cls = Base_Bean.class;
        this.novelId = novelid;
        this.content = content;
        this.openId = openId;
    }

    @Override
    public String getEndpoint() {
        // AddReplyRequest uses this same comment/add endpoint; the two differ only in the action
        // value and the cmtid parameter.
        return ApiUrls.buildUrl("comment") + "add";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("novelid",novelId);
        params.put("content", content);
        params.put("action","addcomment");
        params.put("openid",openId);

    }
}
