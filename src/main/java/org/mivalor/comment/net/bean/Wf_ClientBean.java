package org.mivalor.comment.net.bean;

import com.d.a.a.i;

import org.mivalor.comment.net.callback.ResultCallback;

/**
 * A request as NetRequest sends it: the url, the bean class its answer parses into, GET
 * (httptype 2, the default) or POST (httptype 1, with requestParams), whether a GET answer is
 * cached for offline use, and the listener that gets the parsed bean.
 */
public class Wf_ClientBean<T extends Wf_BaseBean> {
    public Class<T> cls;
    public String url;
    public boolean needCache;
    public int httptype = 2;
    public i requestParams;
    public ResultCallback linstener;

    public Wf_ClientBean(ResultCallback callback) {
        this.linstener = callback;
    }

    /** Runs before a POST is sent; requests with computed parameters fill requestParams here. */
    public void commit() {
    }
}
