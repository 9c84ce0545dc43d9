/*
 * Posts a novel ID and openid to the novel service's wholeordernovel endpoint and parses the reply
 * as ListBean.BookResult.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookResult;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

/**
 * 全本购买书籍
 */
public class WholeOrderNovelRequest extends BaseApiRequest<ListBean.BookResult> {

    String novelId;
    String openId;

    public WholeOrderNovelRequest(String novelId, String openId, ResultCallback callback) {
        super(callback);
        cls = ListBean.BookResult.class;
        this.novelId = novelId;
        this.openId = openId;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("novel") + "wholeordernovel";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Uses the same two keys as UserWholeOrderRequest, and only the endpoint differs.
        params.put("novelid", novelId);
        params.put("openid", openId);
    }
}
