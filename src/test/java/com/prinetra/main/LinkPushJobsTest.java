/*
 * Checks the ways the app is entered from outside: view links resolved through the manifest, a
 * link arriving while the main activity runs, a copied link on the clipboard, a deferred install
 * link, a restart after the reader was killed, and push messages shown as notifications and then
 * tapped. Each test starts the app through the AppTest helpers and then reads the intents the app
 * queues. nextStartedScreen waits for the WL_NomalActivity with a given zz_sub_type, and tapPush
 * builds the splash as a tapped push does and requires exactly one started activity. Server-side
 * effects are read from the server's log while holding its lock.
 */
package com.prinetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.applinks.AppLinkData;
import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.google.firebase.messaging.RemoteMessage;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.reader.page.ReaderPageManager;
import com.prinetra.request.ApiUrls;
import com.prinetra.services.push.FirebasePushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** A3–A9: links, the deferred install link and push messages, from the app's start. */
public class LinkPushJobsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void A3_openBookLinkOpensTheReaderAtItsChapter() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("examplebooks://Reader/openbook?bookid=1002&chapterid=100203"));
        // startLinked first checks that the manifest sends this link to WL_MainActivity.
        startLinked(link);
        Intent reader = nextStarted(WL_Reader.class);
        // The link's bookid and chapterid reach the reader as novelid and chapterid.
        assertEquals("1002", reader.getStringExtra("novelid"));
        assertEquals("100203", reader.getStringExtra("chapterid"));
    }

    @Test
    public void A3_linkWhileTheAppRunsReachesItsMainScreen() throws Exception {
        startApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("examplebooks://Reader/openbook?bookid=1002&chapterid=100203"));
        // Single-task launch mode is why the link reaches the running main through newIntent
        // rather than a new instance; mainController comes from startApp.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().resolveActivity(link, 0).activityInfo.launchMode);
        mainController.newIntent(link);
        Intent reader = nextStarted(WL_Reader.class);
        assertEquals("1002", reader.getStringExtra("novelid"));
        assertEquals("100203", reader.getStringExtra("chapterid"));
    }

    @Test
    public void A4_readingResumesAfterTheAppWasKilled() throws Exception {
        WL_MainActivity main = startApp();
        ReaderLauncher.startReader(main, "1001", "100102");
        ActivityController<WL_Reader> reader = Robolectric.buildActivity(WL_Reader.class, nextStarted(WL_Reader.class)).setup();
        // Waits until the page manager holds chapter 100102, so there is a position to save.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "100102".equals(ReaderPageManager.getInstance().getReadTid());
            }
        });
        // The system saves the reader's state as it goes to the background, then kills the app.
        reader.pause().stop().saveInstanceState(new Bundle());
        // The book id that a later start resumes from.
        assertEquals("1001", AppSettings.getInstance().getReadBookId());

        // Starting the app again must reopen the reader at the saved book and chapter.
        startApp();
        Intent resumed = nextStarted(WL_Reader.class);
        assertEquals("1001", resumed.getStringExtra("novelid"));
        assertEquals("100102", resumed.getStringExtra("chapterid"));
    }

    @Test
    public void A5_loginSyncLinkOpensTheLoginWithItsAction() throws Exception {
        // Copied link, logged out (8195): the login screen opens with the action as jump type.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link",
                "examplebooks://Reader?userid=10001&synchroaction=6&t=" + System.currentTimeMillis() / 1000));
        startApp();
        // Screen 3 is opened with the link's synchroaction 6 as its jump type.
        Intent login = nextStartedScreen(3);
        assertEquals(6, login.getIntExtra("key_jumptype", -1));
        // Cleared so the copied link cannot act again on the next start.
        clipboard.clearPrimaryClip();

        // VIEW link of another user while logged in (8193): that session ends, then the login.
        login();
        // The link names a user id other than the session's, so the current session must end
        // before the login opens.
        startLinked(new Intent(Intent.ACTION_VIEW, Uri.parse("examplebooks://Reader/login?userid=10002&synchroaction=3")));
        login = nextStartedScreen(3);
        assertEquals(3, login.getIntExtra("key_jumptype", -1));
        assertFalse(AppSettings.getInstance().isLoggedIn());
        // The login screen must stay open once it is built.
        assertFalse(openScreen(login).isFinishing());
    }

    @Test
    public void A6_deferredInstallLinkOpensItsBookAndReportsIt() throws Exception {
        // The next app start reads this deferred link.
        AppLinkData.setTestDeferredAppLink(Uri.parse("fenban://bookDeatil/1003"));
        startApp();
        // A book-detail link opens screen 1 with key_bookid 1003, and the start is reported to the
        // server as an activation for that book.
        Intent detail = nextStartedScreen(1);
        assertEquals("1003", detail.getStringExtra("key_bookid"));
        assertTrue(activations().contains("1003"));

        // A reading link names both book and chapter and opens the reader directly.
        AppLinkData.setTestDeferredAppLink(Uri.parse("fenban://reading/1004/100402"));
        startApp();
        Intent reader = nextStarted(WL_Reader.class);
        assertEquals("1004", reader.getStringExtra("novelid"));
        assertEquals("100402", reader.getStringExtra("chapterid"));
        assertTrue(activations().contains("1004"));
    }

    @Test
    public void A7_pushShowsANotificationThatStartsTheApp() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The manifest must route the messaging event action to FirebasePushService.
        assertEquals(FirebasePushService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        FirebasePushService service = Robolectric.setupService(FirebasePushService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, String> data = new HashMap<String, String>();
        data.put("type", "1");
        data.put("novelid", "1002");

        // A data-only message, with no notification part, posts nothing, so the manager's count
        // stays 0.
        service.onMessageReceived(new RemoteMessage(data, null));
        assertEquals(0, shadowOf(manager).size());

        // A discount push left unopened, then the book push that replaces it in the shade.
        Map<String, String> discount = new HashMap<String, String>();
        discount.put("type", "6");
        service.onMessageReceived(new RemoteMessage(discount, new RemoteMessage.Notification("Sale", "Half price")));
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("New chapters", "Read on")));
        // getNotification(0) reads the notification posted under id 0. The expected title is the
        // second message's, so the book push replaced the discount push under that id.
        Notification shown = shadowOf(manager).getNotification(0);
        String channel = app.getString(R.string.default_notification_channel_id);
        assertEquals(channel, shown.getChannelId());
        // The channel the notification names must have been created.
        assertNotNull(manager.getNotificationChannel(channel));
        assertEquals("New chapters", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read on", shown.extras.getString(Notification.EXTRA_TEXT));

        // A tap starts the app from its splash with the message's data.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WL_SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The splash then starts main, and main opens screen 1 with the message's novelid.
        Robolectric.buildActivity(WL_SplashActivity.class, tap).setup();
        Robolectric.buildActivity(WL_MainActivity.class, nextStarted(WL_MainActivity.class)).setup();
        assertEquals("1002", nextStartedScreen(1).getStringExtra("key_bookid"));
    }

    @Test
    public void A8_pushOfEachTypeOpensItsScreen() throws Exception {
        // A type-0 push only starts the splash.
        assertEquals(WL_SplashActivity.class.getName(), tapPush("0").getComponent().getClassName());
        // Arguments after the type are key and value pairs put on the tap intent.
        Intent detail = tapPush("1", "novelid", "1001");
        assertScreen(1, detail);
        assertEquals("1001", detail.getStringExtra("key_bookid"));
        Intent reader = tapPush("2", "novelid", "1001", "chapterid", "100103");
        assertEquals(WL_Reader.class.getName(), reader.getComponent().getClassName());
        assertEquals("100103", reader.getStringExtra("chapterid"));
        assertEquals("http://m.reader.example/event", assertScreen(20, tapPush("4", "url", "http://m.reader.example/event")).getStringExtra("key_nomal_url"));
        assertEquals(2, assertScreen(24, tapPush("5", "subposition", "2")).getIntExtra("key_rankpostion", -1));
        assertEquals(1, assertScreen(23, tapPush("6")).getIntExtra("key_discountlist", -1));
        assertEquals("0_0_0_0_2_8", assertScreen(33, tapPush("7")).getStringExtra("key_mores_tags"));

        // Logged out, the gated types open the login with their jump type.
        String[][] gated = {{"3", "1"}, {"8", "7"}, {"9", "6"}, {"10", "3"}};
        for (String[] type : gated) {
            assertEquals(Integer.parseInt(type[1]), assertScreen(3, tapPush(type[0])).getIntExtra("key_jumptype", -1));
        }
        // Once logged in, the same four types open their targets directly; type 3 goes to
        // PayActivity.
        login();
        assertEquals(PayActivity.class.getName(), tapPush("3").getComponent().getClassName());
        assertEquals("notread", assertScreen(41, tapPush("8")).getStringExtra("key_from"));
        assertEquals(6, assertScreen(37, tapPush("9")).getIntExtra("key_jumptype", -1));
        assertEquals(ApiUrls.signInUrl, assertScreen(38, tapPush("10")).getStringExtra("key_nomal_url"));
    }

    @Test
    public void A8_pushOfUnknownTypeOpensNothing() throws Exception {
        // Type 11 has no handler: the splash finishes without starting anything.
        WL_SplashActivity splash = pushSplash("11", "novelid", "1001");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void A9_refreshedPushTokenIsOnlyLogged() throws Exception {
        Robolectric.setupService(FirebasePushService.class).onNewToken("token-42");
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebasePushService")) {
            // The |= keeps found true once any DEBUG entry under that tag holds the token.
            found |= item.type == Log.DEBUG && item.msg.contains("token-42");
        }
        assertTrue(found);
        // A short settle gives any request time to reach the server before its log is checked.
        settle(100);
        synchronized (server.state()) {
            assertFalse(server.state().log.toString().contains("token-42"));
        }
    }

    /** The link as the system hands it on: to the activity that its filter resolves. */
    private void startLinked(Intent link) {
        // resolveActivity follows the manifest's intent filters as Robolectric's package manager
        // sees them.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(WL_MainActivity.class.getName(), target.activityInfo.name);
        // Made explicit for the resolved class, as the system delivers it.
        link.setClassName(app, target.activityInfo.name);
        Robolectric.buildActivity(WL_MainActivity.class, link).setup();
    }

    /** The next started WL_NomalActivity that hosts the given screen. */
    private Intent nextStartedScreen(final int screen) throws Exception {
        // A one-element array, so the anonymous Callable can store the match.
        final Intent[] found = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll takes one intent off the list. Intents for other activities or other
                // sub types are dropped.
                Intent intent = shadowOf(app).getNextStartedActivity();
                if (intent != null && intent.getComponent() != null
                        && intent.getComponent().getClassName().equals(WL_NomalActivity.class.getName())
                        && intent.getIntExtra("zz_sub_type", 0) == screen) {
                    found[0] = intent;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * Fails unless the intent targets WL_NomalActivity with that zz_sub_type, read as 0 when
     * absent, and returns the intent so its extras can be read.
     */
    private static Intent assertScreen(int screen, Intent intent) {
        assertEquals(WL_NomalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(screen, intent.getIntExtra("zz_sub_type", 0));
        return intent;
    }

    /** A tapped push while the app runs: its splash is not the task root. */
    private WL_SplashActivity pushSplash(String type, String... data) {
        Intent tap = new Intent(app, WL_SplashActivity.class).putExtra("type", type);
        // data must hold an even number of strings, or data[i + 1] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            tap.putExtra(data[i], data[i + 1]);
        }
        ActivityController<WL_SplashActivity> splash = Robolectric.buildActivity(WL_SplashActivity.class, tap);
        // Set before setup, so the splash already sees during create that it is not the task root.
        shadowOf(splash.get()).setIsTaskRoot(false);
        return splash.setup().get();
    }

    private Intent tapPush(String type, String... data) {
        pushSplash(type, data);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("type " + type, started);
        // The second read must come back empty: a push tap starts exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        return started;
    }

    private List<String> activations() {
        // Copied out under the lock, so the caller can check the list while the server keeps
        // logging.
        List<String> ids = new java.util.ArrayList<String>();
        synchronized (server.state()) {
            for (Map<String, String> row : server.state().log) {
                // Only activationinfo rows that name a novelid count.
                if ("activationinfo".equals(row.get("kind")) && row.containsKey("novelid")) {
                    ids.add(row.get("novelid"));
                }
            }
        }
        return ids;
    }
}
