/*
 * Sends a danmu entry for one chapter of a novel to the comment service: the constructor keeps the
 * ids, text and openid, and addParams writes all of them plus the fixed action adddm.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class AddDanmuRequest extends BaseApiRequest<Base_Bean> {
    String novelId,openId,chapterId;
    String content;
    public AddDanmuRequest(String novelid,String chapterID, String content,String openId, ResultCallback callback) {
        super(callback);
        cls = Base_Bean.class;
        this.novelId = novelid;
        this.content = content;
        this.openId = openId;
        this.chapterId=chapterID;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("comment") + "adddm";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Unlike AddCommentRequest, a chapter id is sent as well as the novel id.
        params.put("novelid",novelId);
        params.put("chapterid",chapterId);
        params.put("content", content);
        params.put("action","adddm");
        params.put("openid",openId);

    }
}
