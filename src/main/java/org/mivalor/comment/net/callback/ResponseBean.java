package org.mivalor.comment.net.callback;

import org.mivalor.comment.net.bean.Wf_BaseBean;

/** Turns a response body into the request's bean; never answers null. */
public interface ResponseBean {
    Wf_BaseBean startParse(Class cls, boolean useCache, String url, String content, boolean isError);
}
