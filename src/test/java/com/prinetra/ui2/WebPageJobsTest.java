package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.ApiUrls;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** N4–N6: the sign-in page, the generic web pages and the plain web page. */
@Config(shadows = WebPageJobsTest.PostingWebView.class)
public class WebPageJobsTest extends AppTest {

    /** Robolectric's WebView with postUrl recorded (its own shadow keeps loadUrl only). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    private static PostingWebView web(Activity activity, int id) {
        WebView view = (WebView) activity.findViewById(id);
        assertNotNull(view);
        return (PostingWebView) Shadow.extract(view);
    }

    /** What the web engine does with a POST: sends the form to the URL and returns the page. */
    private static String fetch(String url, String form) throws Exception {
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

    /** The texts of the status toasts shown so far. */
    private static List<String> toasts() {
        List<String> out = new ArrayList<String>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View v = t.getView();
            TextView text = v == null ? null : (TextView) v.findViewById(R.id.toast_content);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    private Data.User user() {
        synchronized (server.state()) {
            return server.state().byOpenid("op10001reader");
        }
    }

    /** The sign-in page as the shelf, the tasks and the pushes open it. */
    private ActivityController<WL_NomalActivity> openSignIn(WL_MainActivity main) throws Exception {
        NomalActivityLauncher.openWebPage(main, ApiUrls.signInUrl, "sign");
        Intent intent = nextStarted(WL_NomalActivity.class);
        ActivityController<WL_NomalActivity> c = Robolectric.buildActivity(WL_NomalActivity.class, intent).setup();
        settle(300);
        return c;
    }

    private static PopupWindow shownChoice() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView().findViewById(R.id.btn_close_newuser_dialog_choice) != null ? p : null;
    }

    @Test
    public void N4_signInPagePostsTheDrawAndTheAdDoublesTheReward() throws Exception {
        login();
        WL_MainActivity main = startApp();
        ActivityController<WL_NomalActivity> page = openSignIn(main);
        PostingWebView web = web(page.get(), R.id.webview);
        assertEquals("https://private.client.reader.example/v1708/login/h5/signindraw", web.postedUrl);
        assertTrue(web.postedData, web.postedData.contains("openid=op10001reader"));
        assertTrue(web.postedData, web.postedData.endsWith("&adover=0"));
        assertTrue(web.postedData.matches(".*&sign=[0-9a-f]{16,}&.*"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shownChoice() != null;
            }
        });

        int before = user().points;
        RewardedAd.setTestFill();
        shownChoice().getContentView().findViewById(R.id.btn_close_newuser_dialog_choice).performClick();
        settle(200);
        assertTrue(web.postedData, web.postedData.endsWith("&adover=1"));
        String html = fetch(web.postedUrl, web.postedData);
        assertTrue(html, html.contains("签到成功"));
        assertEquals(before + 20, user().points);

        page.pause().stop().destroy();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppSettings.getInstance().getUserPointValue().equals(String.valueOf(user().points));
            }
        });
    }
}
