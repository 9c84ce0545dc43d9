/*
 * Gives tickets to a novel through the shared gift endpoint with action "ticket". The reply is
 * parsed as BeanUserTicket rather than Base_Bean.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.BeanUserTicket;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

/**
 * 月票
 */
public class GiftTicketRequest extends BaseApiRequest<BeanUserTicket> {

    String novelId;
    String openId;
    String num;

    /**
     * Argument order is novelId, openId, num, and the count is passed through as the caller's
     * string without any check.
     */
    public GiftTicketRequest(String novelId, String openId, String num, ResultCallback callback) {
        super(callback);
        cls = BeanUserTicket.class;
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
        params.put("action", "ticket");
        params.put("openid", openId);
        params.put("num", num);
    }
}
