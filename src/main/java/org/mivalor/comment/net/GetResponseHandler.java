/*
 * Handles the reply to a GET started by NetRequest, turning it into a bean with the shared parser
 * from BeanCache. One a method receives the status code and body; the other receives a throwable
 * and body and always parses on the failure path. For a status of 200 with caching requested, a
 * body that parses as success is saved to FileCache for offline reads. Each bean is tagged with
 * the URL's hash and passed to the listener.
 */
package org.mivalor.comment.net;

import com.c.a.c.b;
import com.d.a.a.f;

import java.io.IOException;
import java.util.Locale;

import org.mivalor.comment.BeanCache;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;
import com.prinetra.config2.AppSettings;

final class GetResponseHandler extends f {
    final Class beanClass;
    final boolean useCache;
    final String url;
    final ResultCallback listener;

    GetResponseHandler(Class beanClass, boolean useCache,
            String url, ResultCallback listener) {
        super();
        this.beanClass = beanClass;
        this.useCache = useCache;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void a(int httpCode, String responseContent) {
        b.b("get=====>" + responseContent);

        // Convert the response text when the app language is Traditional Chinese
        if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) && responseContent != null) {
            try {
                // If conversion throws IOException the original text is parsed unchanged.
                responseContent = a.a.a.a_2.a().b(responseContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Wf_BaseBean responseBean;
        // Only 200 counts as success; a 204, for example, is parsed with the failure flag set.
        if (httpCode == 200) {
            responseBean = BeanCache.getNormalBean().startParse(beanClass, useCache,
                    url, responseContent, false);

            // Only successful bodies are saved, so the offline path in NetRequest reads back
            // bodies that once parsed as success.
            if (responseBean.isSucess() && useCache) {
                FileCache.writeCache(url, responseContent);
            }
        } else {
            responseBean = BeanCache.getNormalBean().startParse(beanClass, useCache,
                    url, responseContent, true);
        }
        // The id is url.hashCode(), so two requests to the same URL carry the same id.
        responseBean.setWf_request_id(url.hashCode());
        listener.onResult(responseBean);
    }

    @Override
    public void a(Throwable t, String responseContent) {
        Wf_BaseBean responseBean = BeanCache.getNormalBean().startParse(beanClass, useCache,
                url, responseContent, true);
        responseBean.setWf_request_id(url.hashCode());
        listener.onResult(responseBean);
    }

}
