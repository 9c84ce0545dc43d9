/*
 * Builds one shared async client on first use, gives it its own thread pool, and forwards get and
 * post calls to it. buildUrl returns its argument unchanged, so callers must pass full URLs.
 */
package org.mivalor.comment.net;

import com.d.a.a.f;
import com.d.a.a.i;
import com.prinetra.reader.util.ReaderLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtil {
    static final String TAG = "org.mivalor.comment.net.e";

    private static com.d.a.a.a_2 getClient() {
        if (asyncClient == null) {
            asyncClient = new com.d.a.a.a_2();
            // The pool runs up to 10 threads, and threads end after 5 s idle. With 10 running,
            // further requests wait in the queue until a thread is free.
            ThreadPoolExecutor threadPool = new ThreadPoolExecutor(10,
                    10, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            // Without this the 10 core threads would stay alive despite the keep-alive time.
            threadPool.allowCoreThreadTimeOut(true);
            asyncClient.a(threadPool);
            // Sets the underlying HttpClient parameter that lets redirects return to a URL already
            // visited.
            asyncClient
                    .a()
                    .getParams()
                    .setParameter("http.protocol.allow-circular-redirects", true);
        }

        return asyncClient;
    }

    private static com.d.a.a.a_2 asyncClient;

    private static String buildUrl(String path) {
        String absoluteUrl = path;
        return absoluteUrl;
    }

    public static void post(String url, i params,
            f responseHandler) {
        getClient().b(buildUrl(url), params, responseHandler);
    }

    public static void get(String url, i params,
            f responseHandler) {
        // Only GET requests are logged here; post sends without logging.
        ReaderLog.log("", url);
        getClient().a(buildUrl(url),
                params,
                responseHandler);
    }
}
