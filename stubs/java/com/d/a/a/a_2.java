// Stands for the async HTTP client (AsyncHttpClient) under the obfuscated name the code uses:
// a(ThreadPoolExecutor) sets the pool, a() gives the client holder whose getParams() takes
// setParameter(String, Object), a(url, params, handler) sends a GET (params appended as a query)
// and b(url, params, handler) a POST with the params as an
// application/x-www-form-urlencoded UTF-8 body. A small HttpURLConnection client: each request runs
// on the pool, redirects are followed, the body is read as UTF-8, and the result is posted to the
// main Looper: 2xx -> handler.a(code, body); any other status -> handler.a(IOException, body);
// an IOException -> handler.a(exception, null). No proxy handling.
package com.d.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class a_2 {
    private static final int TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Client client = new Client();
    private Executor executor = Executors.newCachedThreadPool();

    /** The client holder behind a(); only its parameters are reached. */
    public static class Client {
        private final Params params = new Params();

        public Params getParams() {
            return params;
        }
    }

    /** Client parameters by name. HttpURLConnection follows redirects, revisits included. */
    public static class Params {
        private final Map<String, Object> values = new HashMap<String, Object>();

        public Params setParameter(String name, Object value) {
            values.put(name, value);
            return this;
        }
    }

    public void a(ThreadPoolExecutor threadPool) {
        this.executor = threadPool;
    }

    public Client a() {
        return client;
    }

    /** GET url (with the params as query string, when there are any). */
    public void a(String url, i params, f handler) {
        String query = params == null ? "" : params.toString();
        if (query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        send(url, null, handler);
    }

    /** POST url with the params as a form body. */
    public void b(String url, i params, f handler) {
        send(url, params == null ? "" : params.toString(), handler);
    }

    private void send(final String url, final String formBody, final f handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setInstanceFollowRedirects(true);
                    if (formBody != null) {
                        byte[] body = formBody.getBytes(StandardCharsets.UTF_8);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=UTF-8");
                        connection.setFixedLengthStreamingMode(body.length);
                        OutputStream out = connection.getOutputStream();
                        try {
                            out.write(body);
                        } finally {
                            out.close();
                        }
                    }
                    final int status = connection.getResponseCode();
                    boolean ok = status >= 200 && status < 300;
                    final String content = read(ok ? connection.getInputStream()
                            : connection.getErrorStream());
                    if (ok) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.a(status, content);
                            }
                        });
                    } else {
                        fail(handler, new IOException("HTTP " + status + " for " + url), content);
                    }
                } catch (IOException e) {
                    fail(handler, e, null);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void fail(final f handler, final Throwable error, final String content) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.a(error, content);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
