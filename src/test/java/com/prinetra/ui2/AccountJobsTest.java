/*
 * Drives the account screens of the app from end to end under Robolectric, against a fake server
 * whose state the tests seed and read while holding the lock on server.state(). Each test opens a
 * WL_NomalActivity picked by the sub-type that ActivityTransitions sets on its intent. It types
 * into fields, clicks views only while they are enabled, then waits with await on callables for
 * the login flag, a toast, an activity finishing or a value arriving in AppSettings. Each screen
 * that a click starts is caught as the next started intent, its sub-type is checked, and then it
 * is built with open. The helpers at the end find the fragment in root_content, read the latest
 * toast's text and search the view tree for rows and text.
 */
package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.prinetra.commont.bean.ShareUser;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

import org.elrivex.mini.util.ActivityTransitions;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.Callable;

/** O1–O13: login by phone, providers and email, registration, binding, logout, gates, agreements. */
public class AccountJobsTest extends AppTest {

    @Test
    public void O1_phoneLoginWithSmsCodeLogsInTheAccountOfThatPhone() throws Exception {
        // The server answers requests from the same state object, so seeding it happens under its
        // lock, as every read of it below does.
        synchronized (server.state()) {
            Data.User u = server.state().user(10001);
            u.phone = "912345678";
            u.areaCode = "886";
        }
        WL_NomalActivity login = loginScreenFromProfile();
        // The login screen shows the stored area as a label and code; the phone login below relies
        // on that 886 code.
        assertEquals("TWN +886", text(login, R.id.et_area));
        assertEquals("886", AppSettings.getInstance().getLocationCode());

        type(login, R.id.account_et, "912345678");
        click(login, R.id.btn_get_code);
        await(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (server.state()) {
                    // The server files the sent code under the area code joined to the phone
                    // number: "886" + "912345678".
                    return server.state().phoneCodes.containsKey("886912345678");
                }
            }
        });
        drainRequests(); // the answer reaches the screen before the clock moves on
        // One second on the main looper after the code is sent takes the countdown to "59s" and
        // keeps the button disabled, so the code cannot be requested again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(login, R.id.btn_get_code));
        assertFalse(login.findViewById(R.id.btn_get_code).isEnabled());

        // The code the server accepts comes from its own config, under "sms" and then "code".
        type(login, R.id.et_login_code, server.state().cfg.getJSONObject("sms").getString("code"));
        click(login, R.id.login_btn);
        awaitLoggedIn();
        assertEquals("10001", AppSettings.getInstance().getUser().getUserid());
        await(finishing(login));
        // The points arrive by a separate request after the login, so the value of 500 is awaited
        // rather than read at once.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "500".equals(AppSettings.getInstance().getUserPointValue());
            }
        });
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void O1_loginWithAnEmptyPhoneShowsTheCodesMessage() throws Exception {
        // Five spaces are more than four characters and "246810" is six, so the button becomes
        // enabled; the spaces still count as an empty phone, which gives the nophonehint toast.
        WL_NomalActivity login = openLogin();
        // the button waits for more than four characters of phone and a six-character code
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.account_et, "     ");
        type(login, R.id.et_login_code, "246810");
        click(login, R.id.login_btn);
        settle(100);
        assertEquals(login.getString(R.string.nophonehint), lastToast());
        // the toast's view measured as its window measures it: up to the screen's width, as high as it needs
        View toast = ShadowToast.getLatestToast().getView();
        // Width AT_MOST the screen width and an UNSPECIFIED height let the text wrap as it would
        // on screen; the message must still fit on a single line.
        toast.measure(View.MeasureSpec.makeMeasureSpec(login.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(1, ((TextView) toast.findViewById(R.id.toast_content)).getLineCount());
        assertFalse(AppSettings.getInstance().isLoggedIn());
    }

    @Test
    public void O2_facebookAndTwitterLoginThroughTheSignInStandIn() throws Exception {
        // The stored Facebook id matches the platform id "fb-10001" set on the test account later
        // in this test, which is what makes that second Facebook tap log in an existing user.
        synchronized (server.state()) {
            server.state().user(10001).facebookId = "fb-10001";
        }
        WL_NomalActivity login = openLogin();
        // No account set: the platform answers cancelled.
        click(login, R.id.facebook_iv);
        settle(100);
        assertEquals(login.getString(R.string.loginres_oauth_cancel), lastToast());
        assertFalse(AppSettings.getInstance().isLoggedIn());

        // A new Twitter user goes to the nickname screen with the platform user.
        ShareSDK.setTestAccount(Twitter.NAME, "Tw Reader", "tw-42", "http://m.reader.example/img/a.png");
        // Twitter id "tw-42" belongs to no user, so instead of a login the nickname screen
        // (sub-type 26) starts with the platform user as JSON under "key_title".
        click(login, R.id.twitter_iv);
        Intent nick = nextStarted(WL_NomalActivity.class);
        assertEquals(26, ActivityTransitions.getSubType(nick));
        ShareUser user = JSON.parseObject(nick.getStringExtra("key_title"), ShareUser.class);
        assertEquals("tw-42", user.getPlatformid());
        assertEquals(Twitter.NAME, user.getPlatname());
        assertFalse(AppSettings.getInstance().isLoggedIn());

        // The Facebook account of an existing user logs in directly.
        ShareSDK.setTestAccount(Facebook.NAME, "Fb Reader", "fb-10001", "http://m.reader.example/img/a.png");
        click(login, R.id.facebook_iv);
        awaitLoggedIn();
        assertEquals("10001", AppSettings.getInstance().getUser().getUserid());
        await(finishing(login));
    }

    @Test
    public void O3_O5_googleLoginOfANewUserConfirmsTheNicknameAndCreatesTheAccount() throws Exception {
        WL_NomalActivity login = openLogin();
        // Google sign-in runs as an activity started for a result; handing RESULT_OK back to the
        // login screen makes it open the bind screen with the account's display name filled in.
        GoogleSignIn.setTestAccount(new GoogleSignInAccount("g-77", "g77@mail.example", "Goo Reader", "Goo", "Reader", null));
        click(login, R.id.google_iv);
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        WL_NomalActivity nick = open(nextStarted(WL_NomalActivity.class));
        assertTrue(content(nick) instanceof AccountBindFragment);
        assertEquals("Goo Reader", text(nick, R.id.nameInput));

        type(nick, R.id.nameInput, "Goo New");
        click(nick, R.id.submitButton);
        awaitLoggedIn();
        await(finishing(nick));
        synchronized (server.state()) {
            // The user id saved in AppSettings is a string, and the server keys its users by int,
            // so it is parsed to find the account just created.
            Data.User u = server.state().user(Integer.parseInt(AppSettings.getInstance().getUser().getUserid()));
            assertEquals("g-77", u.googleId);
            assertEquals("Goo New", u.username);
        }
    }

    @Test
    public void O5_newPhoneNumberRegistersUnderTheConfirmedNickname() throws Exception {
        WL_NomalActivity login = openLogin();
        // A number that no user has: the right code leads to the nickname screen instead of a
        // login, and the account is only made once a nickname is confirmed.
        type(login, R.id.account_et, "955500011");
        click(login, R.id.btn_get_code);
        settle(300);
        type(login, R.id.et_login_code, "246810");
        click(login, R.id.login_btn);
        WL_NomalActivity nick = open(nextStarted(WL_NomalActivity.class));
        assertTrue(content(nick) instanceof AccountBindFragment);
        assertFalse(AppSettings.getInstance().isLoggedIn());

        // This nickname is 36 characters, over the 32 allowed, so the toast gives the 2-to-32 rule
        // and no account is created.
        type(nick, R.id.nameInput, "a nickname much longer than 32 chars");
        click(nick, R.id.submitButton);
        settle(100);
        assertEquals(nick.getString(R.string.s_invalid_ff_email), lastToast());
        assertTrue(lastToast().contains("2 to 32"));
        assertFalse(AppSettings.getInstance().isLoggedIn());
        type(nick, R.id.nameInput, "Phone Reader");
        click(nick, R.id.submitButton);
        awaitLoggedIn();
        synchronized (server.state()) {
            Data.User u = server.state().user(Integer.parseInt(AppSettings.getInstance().getUser().getUserid()));
            assertEquals("955500011", u.phone);
            // The new account takes the default 886 area code, because no area was picked.
            assertEquals("886", u.areaCode);
            assertEquals("Phone Reader", u.username);
        }
    }

    @Test
    public void O4_choosingAnAreaCodeStoresItAndUpdatesTheLoginLabel() throws Exception {
        WL_NomalActivity login = openLogin();
        // This view opens the area picker, sub-type 27.
        click(login, R.id.AttentionsOnUsingtheApp_tv);
        Intent started = nextStarted(WL_NomalActivity.class);
        assertEquals(27, ActivityTransitions.getSubType(started));
        WL_NomalActivity area = open(started);
        assertEquals(area.getString(R.string.如果狀態欄未顯示), text(area, R.id.tips_20_phone1) + text(area, R.id.tips_20_phone2));
        // Finds the list row that shows the region name, and within it the root_layout view; the
        // row must also show "+852".
        View row = seen(rowWithText(area, "香港", R.id.root_layout));
        assertTrue(containsText(row, "+852"));
        row.performClick();
        settle(100);
        // Picking the row stores the bare code and the label "HKG +852", updates the label on the
        // login screen that is still open, and closes the picker.
        assertEquals("852", AppSettings.getInstance().getLocationCode());
        assertEquals("HKG +852", AppSettings.getInstance().getLocation());
        assertEquals("HKG +852", text(login, R.id.et_area));
        assertTrue(area.isFinishing());
    }

    @Test
    public void O6_emailLoginWithThePasswordOfTheAccount() throws Exception {
        WL_NomalActivity login = openLogin();
        click(login, R.id.sign_up_btn);
        WL_NomalActivity email = open(nextStarted(WL_NomalActivity.class));
        assertTrue(content(email) instanceof EmailLoginFragment);
        assertFalse(email.findViewById(R.id.btn_login).isEnabled());
        // the eye shows its state before it is tapped, and shows the password when tapped
        ImageView eye = (ImageView) seen(email.findViewById(R.id.iv_show_pwd));
        assertNotNull(eye.getDrawable());
        eye.performClick();
        // 145 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144), so
        // one tap on the eye shows the password as plain text.
        assertEquals(145, ((EditText) email.findViewById(R.id.et_password)).getInputType());

        type(email, R.id.et_email, "reader@reader.example");
        type(email, R.id.et_password, "wrong-pass");
        click(email, R.id.btn_login);
        // A wrong password leaves the user logged out, but the email typed is kept as the inner
        // user name.
        await(toastIs("账号或密码错误"));
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertEquals("reader@reader.example", AppSettings.getInstance().getInnerUserName());

        type(email, R.id.et_password, "secret1");
        click(email, R.id.btn_login);
        awaitLoggedIn();
        assertEquals("10001", AppSettings.getInstance().getUser().getUserid());
        await(finishing(email));
    }

    @Test
    public void O7_emailRegistrationCreatesTheAccountAndLogsIn() throws Exception {
        WL_NomalActivity register = openRegister();
        assertFalse(register.findViewById(R.id.register_do_button).isEnabled());
        // one Back control (the screen's own), and the password eye shows its state
        assertFalse(register.findViewById(R.id.btn_back).isShown());
        seen(register.findViewById(R.id.back_button));
        assertNotNull(((ImageView) seen(register.findViewById(R.id.register_password_eye))).getDrawable());
        // the account comes before its password
        assertTrue(ProfileSettingsJobsTest.top(register, R.id.register_input_username) < ProfileSettingsJobsTest.top(register, R.id.register_input_password));
        type(register, R.id.register_input_username, "new@reader.example");
        type(register, R.id.register_input_password, "pass1234");
        type(register, R.id.register_input_code, "Neu");
        click(register, R.id.register_do_button);
        awaitLoggedIn();
        await(finishing(register));
        synchronized (server.state()) {
            Data.User u = server.state().user(Integer.parseInt(AppSettings.getInstance().getUser().getUserid()));
            assertEquals("new@reader.example", u.loginName);
            assertEquals("pass1234", u.password);
        }
        // A new account ends with a point value of "0", and its point info must also have arrived,
        // not just the value.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "0".equals(AppSettings.getInstance().getUserPointValue())
                        && AppSettings.getInstance().getUserPoint().getInfo() != null;
            }
        });
    }

    @Test
    public void O7_registrationWithATooShortPasswordShowsTheCodesMessage() throws Exception {
        WL_NomalActivity register = openRegister();
        type(register, R.id.register_input_username, "short@reader.example");
        type(register, R.id.register_input_code, "Neu");
        // The password is one letter followed by six spaces; it is rejected under the 2-to-32
        // rule, so the spaces do not count toward its length.
        type(register, R.id.register_input_password, "a      ");
        click(register, R.id.register_do_button);
        settle(200);
        assertEquals(register.getString(R.string.message_password_illegality), lastToast());
        assertTrue(lastToast().contains("2 to 32"));
        assertFalse(AppSettings.getInstance().isLoggedIn());
        synchronized (server.state()) {
            // The seeded user is still the only account, so the rejected registration never
            // reached the server as a new user.
            assertEquals(1, server.state().users.size());
        }
    }

    @Test
    public void O8_O9_bindingOverviewAndBindingAPhone() throws Exception {
        login();
        WL_MainActivity main = profile();
        // The privacy row on the profile opens the binding overview, sub-type 30, showing the
        // bound email and the no_bind text for the phone.
        main.findViewById(R.id.user_privacy_layout).performClick();
        Intent started = nextStarted(WL_NomalActivity.class);
        assertEquals(30, ActivityTransitions.getSubType(started));
        final WL_NomalActivity bind = open(started);
        assertEquals("reader@reader.example", text(bind, R.id.email_content));
        assertEquals(bind.getString(R.string.no_bind), text(bind, R.id.phone_content));

        // An email that is already bound only brings up a toast and opens no screen.
        click(bind, R.id.tr_email);
        settle(100);
        assertEquals(bind.getString(R.string.bind_email), lastToast());
        assertTrue(lastToast().contains("already bound"));

        click(bind, R.id.tr_phone);
        started = nextStarted(WL_NomalActivity.class);
        assertEquals(31, ActivityTransitions.getSubType(started));
        WL_NomalActivity phone = open(started);
        type(phone, R.id.phone, "933300022");
        click(phone, R.id.sendcode);
        settle(300);
        // On the phone binding screen (sub-type 31), the sent code goes into the field whose id is
        // password.
        type(phone, R.id.password, "246810");
        click(phone, R.id.subBtn);
        await(finishing(phone));
        synchronized (server.state()) {
            assertEquals("933300022", server.state().user(10001).phone);
        }
        assertEquals(phone.getString(R.string.bindsuccess), lastToast());
        // The overview is still open and shows the new phone once it catches up after the binding
        // screen finishes, so this is awaited.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "933300022".equals(text(bind, R.id.phone_content));
            }
        });
    }

    @Test
    public void O10_bindingAnEmail() throws Exception {
        synchronized (server.state()) {
            Data.User u = server.state().user(10001);
            // Clearing both the email and the login name makes the email row open the email
            // binding screen (sub-type 32) instead of showing the already-bound toast.
            u.email = null;
            u.loginName = null;
        }
        login();
        WL_NomalActivity bind = openScreen(30);
        click(bind, R.id.tr_email);
        Intent started = nextStarted(WL_NomalActivity.class);
        assertEquals(32, ActivityTransitions.getSubType(started));
        WL_NomalActivity email = open(started);
        assertNotNull(((ImageView) seen(email.findViewById(R.id.eye_icon))).getDrawable());
        type(email, R.id.phone_edit, "bound@reader.example");
        type(email, R.id.password_edit, "bound123");
        click(email, R.id.submit_button);
        await(finishing(email));
        synchronized (server.state()) {
            assertEquals("bound@reader.example", server.state().user(10001).email);
            assertEquals("bound123", server.state().user(10001).password);
        }
        assertEquals(email.getString(R.string.bind_success), lastToast());
    }

    @Test
    public void O11_logoutFromSettingsClearsTheLoginAndTheUsersPoints() throws Exception {
        login();
        WL_MainActivity main = profile();
        // Waiting for the points first means the null point info at the end comes from the logout,
        // not from points that never loaded.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppSettings.getInstance().getUserPoint().getInfo() != null;
            }
        });
        main.findViewById(R.id.user_sugestion_layout).performClick();
        WL_NomalActivity settings = open(nextStarted(WL_NomalActivity.class));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_promotion).getVisibility());
        click(settings, R.id.setting_promotion);
        // SettingsFragment's cacheDialog is read directly; confirming it logs out and finishes the
        // settings screen.
        SettingsFragment fragment = (SettingsFragment) content(settings);
        assertTrue(fragment.cacheDialog.isShowing());
        seen(fragment.cacheDialog.findViewById(R.id.confirm_action_btn)).performClick();
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        login();
        assertNull(AppSettings.getInstance().getUserPoint().getInfo());
    }

    @Test
    public void O12_loginGatesOfAGuestOpenTheLoginScreen() throws Exception {
        WL_MainActivity main = startApp();
        // As a guest, tab a shows the recommendation image once it is loaded; its button then
        // opens login (sub-type 3) with a jump type of 3.
        main.findViewById(R.id.a).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.tuijian_img).getVisibility() == View.VISIBLE;
            }
        });
        main.findViewById(R.id.tuijian_btn).performClick();
        Intent started = nextStarted(WL_NomalActivity.class);
        assertEquals(3, ActivityTransitions.getSubType(started));
        assertEquals(3, started.getIntExtra("key_jumptype", -1));

        main.findViewById(R.id.d).performClick();
        settle(100);
        // On the profile tab, the guest's shelf row also opens the login screen.
        main.findViewById(R.id.user_shelf_layout).performClick();
        assertEquals(3, ActivityTransitions.getSubType(nextStarted(WL_NomalActivity.class)));
    }

    @Test
    public void O13_agreementLinksOpenTheServiceAndPrivacyPages() throws Exception {
        WL_NomalActivity login = openLogin();
        click(login, R.id.agreement_tv);
        Intent page = nextStarted(WL_NomalActivity.class);
        assertEquals(20, ActivityTransitions.getSubType(page));
        // The agreement link opens the web page screen (sub-type 20) at the service-rule page,
        // whose text is checked once loaded; the strategy link loads the privacy page.
        assertTrue(page.getStringExtra("key_nomal_url").endsWith("/about/serviceRule.htm"));
        assertTrue(loadedPage(open(page)).contains("服务条款"));
        click(login, R.id.strategy_tv);
        assertTrue(loadedPage(open(nextStarted(WL_NomalActivity.class))).contains("隐私政策"));

        // After the language is switched to traditional Chinese, the same link loads the page in
        // traditional script.
        AppSettings.getInstance().setLanguage(Locale.TRADITIONAL_CHINESE);
        click(login, R.id.agreement_tv);
        assertTrue(loadedPage(open(nextStarted(WL_NomalActivity.class))).contains("服務條款"));
    }

    // ---- helpers ----

    /** The profile tab of the started app. */
    WL_MainActivity profile() throws Exception {
        WL_MainActivity main = startApp();
        // Tab d is the profile; the 200 ms settle lets it draw before callers click its rows.
        main.findViewById(R.id.d).performClick();
        settle(200);
        return main;
    }

    WL_NomalActivity loginScreenFromProfile() throws Exception {
        WL_MainActivity main = profile();
        // A guest's default head image opens the login screen, sub-type 3.
        main.findViewById(R.id.user_head_default_imageView).performClick();
        Intent started = nextStarted(WL_NomalActivity.class);
        assertEquals(3, ActivityTransitions.getSubType(started));
        WL_NomalActivity login = open(started);
        assertTrue(content(login) instanceof LoginFragment);
        return login;
    }

    /** Screen 3 as the login gates open it. */
    WL_NomalActivity openLogin() throws Exception {
        WL_NomalActivity login = openScreen(3);
        assertTrue(content(login) instanceof LoginFragment);
        return login;
    }

    /** Screen 4, reached from the login screen's email link and the email screen's phone-login link. */
    WL_NomalActivity openRegister() throws Exception {
        WL_NomalActivity login = openLogin();
        click(login, R.id.sign_up_btn);
        WL_NomalActivity email = open(nextStarted(WL_NomalActivity.class));
        click(email, R.id.btn_phone_login);
        Intent started = nextStarted(WL_NomalActivity.class);
        assertEquals(4, ActivityTransitions.getSubType(started));
        WL_NomalActivity register = open(started);
        assertTrue(content(register) instanceof RegisterFragment);
        return register;
    }

    WL_NomalActivity openScreen(int screen) throws Exception {
        Intent intent = new Intent();
        // The screen number is stored as the intent's sub-type, which picks the fragment
        // WL_NomalActivity shows in root_content.
        ActivityTransitions.setSubType(intent, screen);
        return openScreen(intent);
    }

    static Fragment content(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.root_content);
    }

    static WL_NomalActivity open(Intent started) throws Exception {
        // setup() takes the activity to visible and resumed, and the 300 ms settle lets posted
        // work and server answers reach its views.
        WL_NomalActivity a = Robolectric.buildActivity(WL_NomalActivity.class, started).setup().get();
        settle(300);
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view as a user can: only while it is enabled. */
    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        // performClick fires the listener even on a disabled view, so checking isEnabled first
        // keeps the test from doing what a user's tap could not.
        assertTrue("enabled", v.isEnabled());
        v.performClick();
    }

    static View rowWithText(Activity a, String text, int rowId) {
        return findRow(a.getWindow().getDecorView(), text, rowId);
    }

    /** The view of that id in the innermost list row that shows the text. */
    private static View findRow(View v, String text, int rowId) {
        // Searches depth-first and checks children before their parent, so the innermost group
        // that holds the text wins; a leaf view is never a row and gives null.
        if (!(v instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View found = findRow(g.getChildAt(i), text, rowId);
            if (found != null) return found;
        }
        // findViewById on the group also matches the group itself when it carries rowId.
        return containsText(g, text) ? g.findViewById(rowId) : null;
    }

    static boolean containsText(View v, String text) {
        // A substring match, so "+852" is found inside a longer label; groups are searched through
        // all their descendants.
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (containsText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // Gives null when no toast has been shown yet, otherwise the text of the toast's
        // toast_content view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(lastToast());
            }
        };
    }

    static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /**
     * Waits until AppSettings reports a logged-in user, which happens only after the server's
     * answer has been handled.
     */
    static void awaitLoggedIn() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppSettings.getInstance().isLoggedIn();
            }
        });
    }
}
