/*
 * Asks the novel service's getchaptercostinfo endpoint for a chapter's cost and parses the reply
 * as ListBean.GetChapterFee.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetChapterFee;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

/**
 * 单章购买费用
 *
 */
public class ChapterFeeRequest extends BaseApiRequest<ListBean.GetChapterFee> {

    String novelId;
    String singleOrder;
    String chapterId;
    String openId;

    /**
     * Arguments run novelId, chapterId, openId, singleOrder. All are Strings, so swapping two
     * still compiles.
     */
    public ChapterFeeRequest(String novelId, String chapterId, String openId, String singleOrder, ResultCallback callback) {
        super(callback);
        cls = ListBean.GetChapterFee.class;
        this.singleOrder = singleOrder;
        this.chapterId = chapterId;
        this.novelId = novelId;
        this.openId = openId;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("novel") + "getchaptercostinfo";
    }

    /**
     * All four values go in under lowercase server keys, and none is checked for null.
     */
    @Override
    public void addParams(Map<String, String> params) {
        params.put("novelid", novelId);
        params.put("chapterid", chapterId);
        params.put("issingleorder", singleOrder);
        params.put("openid", openId);
    }
}
