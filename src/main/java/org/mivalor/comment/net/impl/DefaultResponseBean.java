package org.mivalor.comment.net.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prinetra.commont.bean.ErrorBean;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResponseBean;

/**
 * Parses the envelope {"code":1,"message":"...","pagesize":n,"result":...} into the request's
 * bean class. A failed request (error flag), an empty body or one that is not such an object
 * gives an ErrorBean, which is never a success.
 */
public class DefaultResponseBean implements ResponseBean {

    @Override
    public Wf_BaseBean startParse(Class cls, boolean useCache, String url, String content, boolean isError) {
        if (isError || content == null || content.trim().isEmpty()) {
            return new ErrorBean();
        }
        try {
            JSONObject envelope = JSON.parseObject(content);
            Object parsed = envelope == null ? null : envelope.toJavaObject(cls);
            if (!(parsed instanceof Wf_BaseBean)) {
                return new ErrorBean();
            }
            Wf_BaseBean bean = (Wf_BaseBean) parsed;
            bean.setWf_code(envelope.getIntValue("code"));
            bean.setWf_message(envelope.getString("message"));
            if (envelope.containsKey("pagesize")) {
                bean.setWf_pagesize(envelope.getIntValue("pagesize"));
            }
            return bean;
        } catch (RuntimeException e) {
            return new ErrorBean();
        }
    }
}
