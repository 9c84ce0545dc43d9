/*
 * Queries the novel service's getuserwholeorder endpoint for a user's whole-book order of a novel,
 * parsed as ListBean.BookResult.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookResult;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class UserWholeOrderRequest extends BaseApiRequest<ListBean.BookResult> {

    String novelId;
    String openId;

    /**
     * Both IDs come from the caller and are sent unchanged. WholeOrderNovelRequest sends the same
     * two keys to wholeordernovel.
     */
    public UserWholeOrderRequest(String novelId, String openId, ResultCallback callback) {
        super(callback);
        cls = ListBean.BookResult.class;
        this.novelId = novelId;
        this.openId = openId;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("novel") + "getuserwholeorder";
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("novelid", novelId);
        params.put("openid", openId);
    }
}
