/*
 * Sends requests through a_2 to a local JDK HttpServer on a free port and checks which callback of
 * an f subclass fires, and on which thread. /echo answers with the method, the raw query and the
 * request body joined by spaces, plus a non-ASCII character that checks the answer is decoded as
 * UTF-8. /broken always answers 500. Recorder keeps the one callback a request gets, and its await
 * pumps Robolectric's main Looper until that callback has run.
 */
package com.d.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The HTTP client stand-in runs requests on its pool and answers on the main Looper: 2xx to
 * a(int, String), other statuses and I/O failures to a(Throwable, String).
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncClientTest {
    /**
     * A new server, base URL and client are made for each test by startServer.
     */
    private HttpServer server;
    private String base;
    private a_2 client;

    /** Records the one callback it gets, and whether it ran on the main Looper. */
    static class Recorder extends f {
        /**
         * Integer rather than int, so null shows that the success callback never ran.
         */
        Integer status;
        String body;
        Throwable error;
        boolean onMainLooper;
        boolean done;

        @Override
        public void a(int statusCode, String content) {
            status = statusCode;
            body = content;
            finish();
        }

        @Override
        public void a(Throwable t, String content) {
            error = t;
            body = content;
            finish();
        }

        /**
         * Checked inside the callback itself, so the flag records the thread that actually
         * delivered the answer.
         */
        private void finish() {
            onMainLooper = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        /**
         * Under Robolectric, work posted to the main Looper only runs when the test idles it, so
         * the loop idles every 10 ms until a callback is done or 10 seconds pass.
         */
        Recorder await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no callback arrived", done);
            assertTrue("callback off the main Looper", onMainLooper);
            return this;
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the real port is read back for base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The raw query keeps the client's encoding visible; a request with no query
                // echoes it as "null".
                String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
                        + " " + readAll(exchange.getRequestBody()) + " 书";
                reply(exchange, 200, request);
            }
        });
        server.createContext("/broken", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 500, "server error");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        client = new a_2();
        // A pool of one core thread and at most two, with a queue of ten, for the client's
        // requests.
        client.a(new ThreadPoolExecutor(1, 2, 5, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(10)));
        client.a().getParams().setParameter("http.protocol.allow-circular-redirects", true);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void getAndPostReachSuccess() throws Exception {
        i query = new i();
        // Worked case: the space becomes "+" and the "&" becomes "%26", giving q=a+b%26c; the pair
        // with a null value is expected to be left out of the query.
        query.a("q", "a b&c");
        query.a("dropped", null);
        Recorder get = new Recorder();
        client.a(base + "/echo", query, get);
        get.await();
        assertEquals(Integer.valueOf(200), get.status);
        // A GET has an empty body, so two spaces stand between the query and the marker.
        assertEquals("GET q=a+b%26c  书", get.body);

        i form = new i();
        form.a("name", "张三");
        form.a("page", "2");
        Recorder post = new Recorder();
        // The form travels as the body in UTF-8 percent-encoding, so the query echoes as null and
        // the name appears as %E5%BC%A0%E4%B8%89.
        client.b(base + "/echo", form, post);
        post.await();
        assertEquals(Integer.valueOf(200), post.status);
        assertEquals("POST null name=%E5%BC%A0%E4%B8%89&page=2 书", post.body);
    }

    @Test
    public void errorStatusAndUnreachableHostReachFailure() throws Exception {
        Recorder broken = new Recorder();
        // A 500 must reach the failure callback, still with the server's body as its content.
        client.a(base + "/broken", new i(), broken);
        broken.await();
        assertNotNull(broken.error);
        assertEquals("server error", broken.body);

        // Binding and then closing a socket yields a port on which nothing listens, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        Recorder unreachable = new Recorder();
        client.b("http://127.0.0.1:" + port + "/none", new i(), unreachable);
        unreachable.await();
        assertTrue(unreachable.error instanceof IOException);
    }

    /**
     * Reads until the stream reports -1, then decodes all bytes at once, so a multi-byte character
     * is never split at a buffer boundary.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact byte length, not the character count, is sent as Content-Length, since the
        // UTF-8 body contains multi-byte characters.
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        // Closing the response body completes the exchange.
        out.close();
    }
}
