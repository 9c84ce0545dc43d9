/*
 * Runs Robolectric tests that send requests through NetRequest.execute to a StubServer started
 * before each test and stopped after it, then check the bean handed to one shared callback. The
 * callback stores that bean in the answer field, and await polls it while idling the main looper
 * so that answers posted there get delivered. lastLogged reads the parameters of the most recent
 * request from the server's log. The tests cover a description list parsed into the request's
 * bean, common parameters and a signature when logged in, no signature when logged out, and an
 * ErrorBean for an unreachable host.
 */
package org.mivalor.comment.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.galtano.server.StubServer;
import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.ActivationInfoRequest;
import com.prinetra.request.SubscriptionDescRequest;

import org.elrivex.mini.util.HashUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

/** Requests through NetRequest, HttpUtil and the async client to the local server. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private StubServer server;
    /**
     * Written only by the callback; JUnit builds a new test instance per test, so it starts null
     * each time.
     */
    private Wf_BaseBean answer;
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(Wf_BaseBean bean) {
            answer = bean;
        }
    };

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Map<String, String> lastLogged() {
        // Copies the last log entry under the state's lock into a TreeMap, so keys come out sorted
        // by name and callers can remove entries without changing the log; an empty log throws.
        synchronized (server.state()) {
            return new TreeMap<String, String>(server.state().log.get(server.state().log.size() - 1));
        }
    }

    private Wf_BaseBean await() throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, about five seconds, ending as soon as the callback
        // has run.
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", answer);
        return answer;
    }

    @Test
    public void getAnswerParsesIntoTheRequestBean() throws Exception {
        NetRequest.execute(new SubscriptionDescRequest(callback));

        ListBean.GetSubDescription bean = (ListBean.GetSubDescription) await();
        assertTrue(bean.isSucess());
        // The expected count comes from the server's own config, so the test follows whatever that
        // array holds.
        int expected = server.state().cfg.getJSONArray("subscriptionsdesc").size();
        assertEquals(expected, bean.getResult().size());
        assertFalse(bean.getResult().get(0).getDesc().isEmpty());
    }

    @Test
    public void postCarriesCommonParametersAndSign() throws Exception {
        JSONObject user = new JSONObject();
        user.put("openid", "op10001reader");
        user.put("token", "tok-42");
        // A saved login with token tok-42 makes the request signed, and that token ends the signed
        // string.
        AppSettings.getInstance().saveLogin(user.toJSONString());

        NetRequest.execute(new ActivationInfoRequest(callback, "1001"));
        assertTrue(await().isSucess());

        Map<String, String> sent = lastLogged();
        String sign = sent.remove("sign");
        // kind and time are dropped so that they stay out of the rebuilt key, as sign itself does.
        sent.remove("kind");
        sent.remove("time");
        assertEquals("1001", sent.get("novelid"));
        assertEquals("android", sent.get("source"));
        assertEquals("150310", sent.get("v"));
        assertEquals("2", sent.get("language"));
        // Entries come in TreeMap order, so for example language=2 and novelid=1001 add
        // "language2novelid1001" in that order.
        StringBuilder key = new StringBuilder();
        for (Map.Entry<String, String> p : sent.entrySet()) {
            key.append(p.getKey()).append(p.getValue());
        }
        // The expected sign is the digest of the prefix "androidtimer", the sorted name-value
        // string and the token.
        assertEquals(HashUtils.digest("androidtimer" + key + "tok-42"), sign);
    }

    @Test
    public void unsignedWhenLoggedOut() throws Exception {
        // With no login there is no token, and the request is sent with a null id.
        AppSettings.getInstance().logout();
        NetRequest.execute(new ActivationInfoRequest(callback, null));
        assertTrue(await().isSucess());
        assertNull(lastLogged().get("sign"));
    }

    @Test
    public void unreachableServerGivesErrorBean() throws Exception {
        Wf_ClientBean<ListBean.GetSubDescription> request = new Wf_ClientBean<ListBean.GetSubDescription>(callback);
        // Port 9 on this host is expected to refuse or fail the connection, which must end in an
        // ErrorBean.
        request.url = "http://public.client.reader.example:9/v1708/h5/subscriptionsdesc/";
        request.cls = ListBean.GetSubDescription.class;
        NetRequest.execute(request);

        assertTrue(await() instanceof ErrorBean);
        assertFalse(answer.isSucess());
    }
}
