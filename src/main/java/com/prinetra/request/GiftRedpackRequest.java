/*
 * Gives a red pack to a novel by posting to the novel service's gift endpoint with action
 * "redpack" and a count.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class GiftRedpackRequest extends BaseApiRequest<Base_Bean> {

    String novelId;
    String openId;
    String num;

    /**
     * Argument order is novelId, openId, num. num is sent as given, so the caller formats it.
     */
    public GiftRedpackRequest(String novelId, String openId, String num, ResultCallback callback) {
        super(callback);
        cls = Base_Bean.class;
        this.novelId = novelId;
        this.openId = openId;
        this.num = num;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("novel") + "gift";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("novelid", novelId);
        params.put("action", "redpack");
        params.put("openid", openId);
        params.put("num", num);
    }
}
