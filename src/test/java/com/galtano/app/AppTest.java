package com.galtano.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.galtano.server.Data;
import com.galtano.server.StubServer;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.WL_SplashActivity;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.ui.weiget.Wf_PullListView;
import org.elrivex.mini.util.DeviceInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mivalor.comment.net.HttpUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base of the app's tests: the local server (reset to its data file), the app's singletons
 * cleared between tests (Robolectric keeps static fields), and helpers that run the main
 * looper until the server's answers have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Singletons of the app that hold the previous test's context, store or screens. */
    private static final String[][] SINGLETONS = {
            {"com.prinetra.config2.AppSettings", "instance"},
            {"com.prinetra.reader.settings.ReaderSettings", "instance"},
            {"com.prinetra.reader.page.ReaderPageManager", "instance"},
            {"com.prinetra.reader.helper.BookShelfStore", "database"},
            {"com.prinetra.reader.helper.LocalBookStore", "database"},
            {"com.prinetra.commont.ConfigStore", "instance"},
            {"com.prinetra.main.MainTabController", "instance"},
            {"com.prinetra.main.ActivityStack", "instance"},
            {"de.greenrobot.event.EventBus", "defaultInstance"},
            {"com.google.android.gms.ads.identifier.AdvertisingIdClient", "testId"},
    };

    protected StubServer server;
    /** The main screen that startApp() reached, for lifecycle steps such as stop. */
    protected ActivityController<WL_MainActivity> mainController;

    @Before
    public void startServer() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        server = StubServer.start();
        server.reset();
    }

    /**
     * Lets the requests still in flight finish and runs their callbacks now, so that they do not
     * arrive in the next test's main looper; a callback that fails on a finished screen is dropped.
     */
    public void drainRequests() throws Exception {
        Field clientField = HttpUtil.class.getDeclaredField("asyncClient");
        clientField.setAccessible(true);
        Object client = clientField.get(null);
        if (client == null) {
            return;
        }
        Field executorField = client.getClass().getDeclaredField("executor");
        executorField.setAccessible(true);
        Object executor = executorField.get(client);
        ThreadPoolExecutor pool = executor instanceof ThreadPoolExecutor ? (ThreadPoolExecutor) executor : null;
        // a callback may send a request or start a reader's page set-up thread (which posts its view attach when
        // done), so the waits repeat until one pass finds the pool, the reader and the main looper all idle
        for (int pass = 0; pass < 20 && !(poolIdle(pool) && !readerStillSettingUp()
                && shadowOf(Looper.getMainLooper()).isIdle()); pass++) {
            for (int i = 0; i < 500 && !poolIdle(pool); i++) {
                Thread.sleep(10);
            }
            for (int i = 0; i < 500 && readerStillSettingUp(); i++) {
                Thread.sleep(10);
            }
            for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException leftover) {
                    // a callback of a screen that the test already left
                }
            }
        }
    }

    private static boolean poolIdle(ThreadPoolExecutor pool) {
        return pool == null || (pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** A reader's set-up thread runs, or an app thread has just started and shows none of its own frames yet. */
    private static boolean readerStillSettingUp() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            boolean starting = thread.getKey().getName().startsWith("Thread-");
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("com.prinetra.reader.ReaderRefreshTask")) return true;
                if (!frame.getClassName().equals("java.lang.Thread")) starting = false;
            }
            if (starting) return true;
        }
        return false;
    }

    /** After the drain, stops the server, so that a test in another sandbox (another graphics mode) can start its own. */
    @After
    public void stopServer() throws Exception {
        drainRequests();
        server.stop();
    }

    /** Runs the main looper for the given time. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /**
     * The view as a user sees it, waiting for it: shown, with a size, and inside its window's screen once
     * scrolled to (as a user scrolls a list or page to reach it).
     */
    public static View seen(final View v) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) return false;
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                Rect onScreen = new Rect();
                return v.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty();
            }
        });
        return v;
    }

    /** The next activity started of the given class, waiting for it. */
    public static Intent nextStarted(final Class<?> activity) throws Exception {
        final Intent[] found = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent() != null
                        && intent.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = intent;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * Drags the list up from where it stands until it loads more, then keeps the finger on it, moving a little,
     * for 100 main-looper steps after the load ended; returns how many loads the drag started. The test puts new
     * windows in touch mode first, as a phone's are, so that no selected row draws the list back to it.
     */
    public static int dragToEndAndHold(Wf_PullListView list) throws Exception {
        float y = list.getHeight() - 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 0; i < 2000 && !list.isLoadingMore(); i++) {
            y -= 20;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(list.isLoadingMore());
        int loads = 1;
        boolean loading = true;
        // a move between each task on the main looper, so that the answer comes while the finger rests
        for (int i = 2000, after = 0; i < 3000 && after < 100; i++) {
            y += i % 2 == 0 ? 8 : -8;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, y, 0));
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            if (list.isLoadingMore() && !loading) loads++;
            loading = list.isLoadingMore();
            if (!loading) after++;
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, y, 0));
        settle(200);
        return loads;
    }

    /** The list's load-more footer. */
    public static View footer(Wf_PullListView list) throws Exception {
        Field footer = Wf_PullListView.class.getDeclaredField("footerView");
        footer.setAccessible(true);
        return (View) footer.get(list);
    }

    /** What the list's footer reads. */
    public static String footerText(Wf_PullListView list) throws Exception {
        return ((android.widget.TextView) footer(list).findViewById(R.id.tvContent)).getText().toString();
    }

    /** A copy of a server's book under a new id and name, which the server then lists with the others. */
    protected Data.Book copyBook(int source, int id, String name) {
        synchronized (server.state()) {
            Data.Book from = server.state().books.get(source);
            Data.Book copy = new Data.Book();
            copy.id = id;
            copy.name = name;
            copy.author = from.author;
            copy.cover = from.cover;
            copy.novelclass = from.novelclass;
            copy.chapters.addAll(from.chapters);
            server.state().books.put(id, copy);
            return copy;
        }
    }

    /** The app as its user starts it: the splash, then the main screen it moves on to. */
    protected WL_MainActivity startApp() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(WL_SplashActivity.class, launch).setup();
        Intent main = nextStarted(WL_MainActivity.class);
        mainController = Robolectric.buildActivity(WL_MainActivity.class, main).setup();
        settle(300);
        return mainController.get();
    }

    /** Screen N of the registry in its host, as NomalActivityLauncher opens it. */
    protected WL_NomalActivity openScreen(Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WL_NomalActivity.class);
        intent.putExtras(extras);
        WL_NomalActivity activity = Robolectric.buildActivity(WL_NomalActivity.class, intent).setup().get();
        settle(300);
        return activity;
    }

    /** What the web engine does with a page: GETs the URL (or POSTs the form to it) and returns the page. */
    public static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The page that a web screen's WebView was told to load, as the web engine gets it from the local server. */
    public static String loadedPage(Activity screen) throws Exception {
        WebView web = webView(screen.getWindow().getDecorView());
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        return fetch(url, null);
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A recharge order of the data file's user that the server still holds as pending; the server knows the device
     * as the user's, as its login records it (a restore sends the device id, not the openid).
     */
    protected Data.Order pendingOrder(int expense, int points) {
        Data.Order order = new Data.Order();
        synchronized (server.state()) {
            order.id = server.state().nextOrderId();
            order.kind = "recharge";
            order.userid = 10001;
            order.expense = expense;
            order.points = points;
            server.state().orders.add(order);
            server.state().devices.put(DeviceInfo.getDeviceId(), 10001);
        }
        return order;
    }

    /** Logs in as the data file's user, as the login screens store a successful login. */
    protected void login() {
        JSONObject user = new JSONObject();
        user.put("userid", "10001");
        user.put("openid", "op10001reader");
        user.put("username", "读者小林");
        user.put("token", "tok10001");
        AppSettings.getInstance().saveLogin(user.toJSONString());
        assertTrue(AppSettings.getInstance().isLoggedIn());
    }

    /** True once the server logged a request of that kind with the given key/value pairs. */
    protected Callable<Boolean> logged(final String kind, final String... pairs) {
        return new Callable<Boolean>() {
            public Boolean call() {
                synchronized (server.state()) {
                    for (java.util.Map<String, String> row : server.state().log) {
                        boolean match = kind.equals(row.get("kind"));
                        for (int i = 0; match && i < pairs.length; i += 2) match = pairs[i + 1].equals(row.get(pairs[i]));
                        if (match) return true;
                    }
                    return false;
                }
            }
        };
    }
}
