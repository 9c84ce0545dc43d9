package com.galtano.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Local replacement of the app's own HTTP API: plain http on 127.0.0.1:80 and https on 127.0.0.1:443 (keystore
 * from -Dserver.keystore, password "changeit"), one handler for every host. The path after /v1708/ selects the
 * endpoint ({@link Api}) or WebView page ({@link Pages}); /img/… are placeholder images. Query strings and
 * form-urlencoded bodies are read alike; the request's sign is not checked.
 *
 * Tests: {@code StubServer.start()} (once per JVM), {@code state()} for the model, {@code reset()} to reload the
 * data file (-Dserver.data, default stubs/server/data).
 */
public final class StubServer implements HttpHandler {

    private static StubServer running;

    private final File dataFile;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private HttpServer http;
    private HttpsServer https;
    private Data data;

    private StubServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        this.data = Data.load(dataFile);
    }

    public static synchronized StubServer start() {
        if (running != null) return running;
        try {
            StubServer s = new StubServer(new File(System.getProperty("server.data", "stubs/server/data"), "data.json"));
            InetAddress local = InetAddress.getByName("127.0.0.1");
            s.http = HttpServer.create(new InetSocketAddress(local, 80), 0);
            s.http.createContext("/", s);
            s.http.setExecutor(s.pool);
            String keystore = System.getProperty("server.keystore", "target/server.jks");
            char[] password = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            s.https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            s.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.https.createContext("/", s);
            s.https.setExecutor(s.pool);
            s.http.start();
            s.https.start();
            running = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            https.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    /** The live model; requests run while holding its lock, so a test changes it inside {@code synchronized (state())}. */
    public synchronized Data state() {
        return data;
    }

    /** Reloads the data file, dropping every user, purchase, comment and order made since. */
    public void reset() {
        try {
            Data fresh = Data.load(dataFile);
            synchronized (this) {
                data = fresh;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server on http://127.0.0.1:80 and https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            int v = path.indexOf("/v1708/");
            String route = (v >= 0 ? path.substring(v + 7) : path).replaceAll("^/+|/+$", "");
            route = URLDecoder.decode(route, "UTF-8");
            Map<String, String> params = new LinkedHashMap<String, String>();
            parse(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            if (route.startsWith("img/")) {
                byte[] png = Pages.image(route);
                if (png != null) {
                    send(ex, 200, "image/png", png);
                    return;
                }
            }
            String html;
            Api.Reply reply = null;
            Data d = state();
            synchronized (d) {
                html = Pages.page(d, route, params);
                if (html == null) reply = Api.call(d, route, params);
            }
            if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> env = new LinkedHashMap<String, Object>();
            env.put("code", reply.code);
            env.put("message", reply.message);
            env.put("pagesize", reply.pagesize);
            env.put("result", reply.result);
            byte[] body = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json; charset=utf-8", body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            String body = "{\"code\":-1,\"message\":\"server error: " + String.valueOf(e).replace("\"", "'").replace("\\", "/") + "\",\"pagesize\":0,\"result\":null}";
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
