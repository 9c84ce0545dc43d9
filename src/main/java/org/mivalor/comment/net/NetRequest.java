/*
 * Entry point for requests described by a Wf_ClientBean. execute refuses any request while a
 * system proxy is configured, returning a failure bean instead; otherwise it dispatches on
 * httptype, 2 for GET and 1 for POST, and other values do nothing. A GET with needCache while
 * FileCache.isOffline is true skips the network and parses the cached file. Either way the result
 * reaches bean.linstener, from the parser's bean.
 */
package org.mivalor.comment.net;

import android.net.Proxy;
import android.text.TextUtils;

import com.c.a.c.b;
import com.d.a.a.i;
import com.galtano.app.R;
import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.BeanCache;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResponseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class NetRequest {
    private static <T extends Wf_BaseBean> void postRequest(String requestUrl, i params, ResultCallback callback,
            Class<T> t, boolean nt_cache) {

        HttpUtil.post(requestUrl, params, new PostResponseHandler(t, nt_cache, requestUrl, callback));
    }

    private static <T extends Wf_BaseBean> void getWithCache(String requestUrl, ResultCallback callback,
            Class<T> t, boolean nt_cache) {

        i params = new i();
        // Offline with caching requested: the stored body is parsed without the failure flag, and
        // "" is parsed when no file exists.
        if (nt_cache && FileCache.isOffline(requestUrl)) {
            String content = FileCache.getCache(requestUrl);
            ResponseBean normalBean = BeanCache.getNormalBean();
            Wf_BaseBean responseBean = normalBean.startParse(t, false, requestUrl, content,
                    false);

            // Here the listener runs at once on the calling thread, and the bean gets no request
            // id, unlike beans from GetResponseHandler.
            callback.onResult(responseBean);
        } else {
            HttpUtil.get(requestUrl, params, new GetResponseHandler(t, nt_cache, requestUrl, callback));
        }
    }

    public static <T extends Wf_BaseBean> void execute(Wf_ClientBean<T> bean) {

        if (isProxyEnabled()) {
            ToastUtils.showToast(AppContext.getInstance().getString(R.string.proxy_attension));
            // The proxy case parses null content with the failure flag, so the listener still
            // receives a bean before the early return.
            Wf_BaseBean responedBean = BeanCache.getNormalBean().startParse(bean.cls,
                    bean.needCache,
                    bean.url,
                    null,
                    true);

            bean.linstener.onResult(responedBean);
            return;

        }

        if (bean.httptype == 2) {
            getWithCache(bean.url, bean.linstener, bean.cls, bean.needCache);
            b.b("get=====>" + bean.url);

        } else if (bean.httptype == 1) {
            if (bean.requestParams == null) {
                // A POST without params throws before anything is sent; commit() then runs before
                // the params are posted and logged.
                throw new NullPointerException("Nt_ClientBean requestParams is null");
            }
            bean.commit();

            postRequest(bean.url, bean.requestParams, bean.linstener, bean.cls, bean.needCache);
            b.b("post=====>" + bean.url + "?" + bean.requestParams);
        }

    }

    private static boolean isProxyEnabled() {
        String host = null;
        int port = -1;

        // From API level 14 the proxy is read from JVM system properties; older versions ask
        // android.net.Proxy.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            host = System.getProperty("http.proxyHost");
            // A missing port property becomes -1; a non-numeric value throws
            // NumberFormatException.
            port = Integer.parseInt(System.getProperty("http.proxyPort") == null ? "-1" : System
                    .getProperty("http.proxyPort"));
            b.b("http.proxyHost=====>" + host);
        } else {
            host = Proxy.getHost(AppContext.getInstance());
            port = Proxy.getPort(AppContext.getInstance());
            b.b("http.proxyHost1=====>" + host);

        }
        // A proxy counts only with both a host and a port: a host with port -1 is treated as no
        // proxy.
        return !TextUtils.isEmpty(host) && port != -1;

    }

}
