/*
 * Requests VIP chapter info for a novel, chapter and user from the novel service's vipchapterinfo
 * endpoint, together with order flags. The reply is parsed as ListBean.BookChapterRes.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookChapterRes;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

/**
 * 获取V章信息
 */
public class VipChapterRequest extends BaseApiRequest<ListBean.BookChapterRes> {

    String novelId;
    String chapterId;
    String openId;
    String isDown;
    String singleOrder;
    String singleOrderFlag;

    /**
     * Takes six String arguments in a fixed order: novelId, chapterId, openId, isDown,
     * singleOrder, singleOrderFlag. A swap still compiles.
     */
    public VipChapterRequest(String novelId, String chapterId, String openId, String isDown, String singleOrder, String singleOrderFlag, ResultCallback callback) {
        super(callback);
        cls = ListBean.BookChapterRes.class;
        this.novelId = novelId;
        this.chapterId = chapterId;
        this.openId = openId;
        this.isDown = isDown;
        this.singleOrder = singleOrder;
        this.singleOrderFlag = singleOrderFlag;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("novel") + "vipchapterinfo";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // IDs are forwarded as given, with no null or empty check.
        params.put("novelid", novelId);
        params.put("chapterid", chapterId);
        params.put("openid", openId);
        params.put("isdown", singleOrder);
        params.put("issingleorder", singleOrderFlag);
    }
}
