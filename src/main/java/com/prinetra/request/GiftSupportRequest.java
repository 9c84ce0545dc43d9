/*
 * Sends a support gift for a novel to the shared gift endpoint. The action value "support" tells
 * it apart from the ticket and redpack requests, and unlike them it sends no count.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

/**
 * 投推荐票
 */
public class GiftSupportRequest extends BaseApiRequest<Base_Bean> {

    String novelId;
    String openId;

    public GiftSupportRequest(String novelId, String openId, ResultCallback callback) {
        super(callback);
        cls = Base_Bean.class;
        this.novelId = novelId;
        this.openId = openId;

    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("novel") + "gift";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("novelid", novelId);
        params.put("action", "support");
        params.put("openid", openId);
    }
}
