/*
 * Requests activation info from the login service's activationinfo endpoint and parses the reply
 * into Base_Bean without caching.
 */
package com.prinetra.request;

import android.text.TextUtils;

import com.prinetra.commont.bean.Base_Bean;

import org.mivalor.comment.net.callback.ResultCallback;

import java.util.Map;

public class ActivationInfoRequest extends BaseApiRequest<Base_Bean> {
    private String novelId;

    public ActivationInfoRequest(ResultCallback callback, String novelId) {
        super(callback);
        cls = Base_Bean.class;
        needCache = false;
        this.novelId = novelId;
    }

    @Override
    public String getEndpoint() {
        return ApiUrls.buildUrl("login") + "activationinfo";
    }

    @Override
    public void addParams(Map<String, String> params) {
        // TextUtils.isEmpty is true for both null and "", so in either case the novelid key is
        // left out of the request.
        if (!TextUtils.isEmpty(novelId)) {
            params.put("novelid", novelId);
        }
    }
}
