/*
 * Robolectric tests that drive the recharge screen and the membership screen through their taps,
 * against a stub server whose state the assertions read back. Most tests reach their screen
 * through profile(), which starts the app, logs in and opens the profile tab. Each tap only starts
 * an intent, so the test captures it with nextStarted and builds that activity itself with
 * Robolectric. settle and await give queued work and server replies time to finish. Store
 * purchases are faked through PayHelper's test hooks, and the account checked throughout is user
 * 10001.
 */
package com.prinetra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.billing.PayHelper;
import com.billing.PayRequest;
import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.galtano.server.StubServer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.prinetra.commont.bean.Bean_Member_Payment;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui2.MemberFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** K (recharge) and L (membership), reached from the profile tab. */
public class RechargeMemberJobsTest extends AppTest {

    /**
     * Main activity from the latest profile() call; the taps on user_pay, vip_banner and the
     * banner's views go through it, so profile() must run before them.
     */
    private WL_MainActivity main;

    @Before
    public void noPurchases() {
        // Clears any fake owned purchases before each test, so K2 and K6 start with exactly the
        // purchases they add and their waits for an empty owned list can end.
        PayHelper.clearTestPurchases();
    }

    private Data.User user() {
        // Fetched again on every call, so an assertion sees points or VIP fields the server
        // changed after a tap.
        return server.state().user(10001);
    }

    /** Starts the app, logs in and shows the profile tab. */
    private void profile() throws Exception {
        main = startApp();
        login();
        // R.id.d is the profile tab; the half-second settle lets its content load before a test
        // taps user_pay, the banner or the settings icon.
        main.findViewById(R.id.d).performClick();
        settle(500);
    }

    private PayActivity openRecharge() throws Exception {
        profile();
        main.findViewById(R.id.user_pay).performClick();
        // setup() runs the full create/start/resume lifecycle on the captured intent, and the 800
        // ms settle lets the amount and method lists load.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, nextStarted(PayActivity.class)).setup().get();
        settle(800);
        return pay;
    }

    private static WL_NomalActivity open(Intent intent) throws Exception {
        // Builds the shared host activity from an intent that nextStarted captured, then waits for
        // its screen to load.
        WL_NomalActivity page = Robolectric.buildActivity(WL_NomalActivity.class, intent).setup().get();
        settle(800);
        return page;
    }

    private static int screen(Intent intent) {
        // The "zz_sub_type" extra selects the screen the host shows, for example 20 for web help
        // pages, 39 for the balance page and 41 for member plans; -1 when absent, so a missing
        // extra fails every check.
        return intent.getIntExtra("zz_sub_type", -1);
    }

    @Test
    public void K1_rechargeOptions() throws Exception {
        PayActivity pay = openRecharge();
        RecyclerView amounts = pay.findViewById(R.id.recharge_list);
        // The stub offers four amounts and two payment methods; scrolling to amount 3 shows the
        // last row is bound before the pay button is checked.
        assertEquals(4, amounts.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.paymethod_list)).getAdapter().getItemCount());
        item(amounts, 3);
        seen(pay.findViewById(R.id.commit_pay));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.more_pays).getVisibility());
        assertFalse(pay.findViewById(R.id.retry_view).isShown());
        assertFalse(pay.findViewById(R.id.loading_view).isShown());
    }

    @Test
    public void K1_failedOptionsShowTheRetryWithItsMessage() throws Exception {
        profile();
        main.findViewById(R.id.user_pay).performClick();
        // The intent is captured while the server runs, and the server is stopped before the
        // activity is built, so only the first load of the options fails.
        Intent recharge = nextStarted(PayActivity.class);
        server.stop();
        PayActivity pay;
        try {
            pay = Robolectric.buildActivity(PayActivity.class, recharge).setup().get();
            seen(pay.findViewById(R.id.error_text));
            assertEquals(pay.getString(R.string.common_load_failed), ((TextView) pay.findViewById(R.id.error_text)).getText().toString());
        } finally {
            // Restarted in finally so the retry below, and later tests, have a server even if an
            // assertion above throws.
            server = StubServer.start();
        }
        final View retry = pay.findViewById(R.id.retry_view);
        final View content = pay.findViewById(R.id.content_info);
        // the retry stands alone: no list, pay button or other methods beside it
        assertFalse(pay.findViewById(R.id.recharge_list).isShown());
        assertFalse(pay.findViewById(R.id.commit_pay).isShown());
        assertFalse(pay.findViewById(R.id.more_pays).isShown());
        seen(retry).performClick();
        // The retry worked once its view hides and the content shows; the four amounts prove the
        // options reloaded.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !retry.isShown() && content.isShown();
            }
        });
        assertEquals(4, ((RecyclerView) pay.findViewById(R.id.recharge_list)).getAdapter().getItemCount());
    }

    @Test
    public void K2_finishOldPurchasesOnOpen() throws Exception {
        // The account starts at 500 points, as the K6 balance page shows; this order adds 1200,
        // giving the 1700 asserted below.
        Data.Order order = pendingOrder(999, 1200);
        // The owned purchase carries the order's id, which lets the server match it to the pending
        // order when the recharge screen finishes it on open.
        PayHelper.addTestOwnedPurchase(new PayRequest("inapp", "com.galtano.app", "999", "GPA.0003", "store-token-3", order.id, false));
        openRecharge();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return PayHelper.getOwnedPurchases().isEmpty();
            }
        });
        assertEquals("paid", order.status);
        assertEquals(1700, user().points);

        // The same purchase again: the server answers -11, the app consumes it, nothing is credited twice.
        PayHelper.addTestOwnedPurchase(new PayRequest("inapp", "com.galtano.app", "999", "GPA.0003", "store-token-3", order.id, false));
        // A second recharge screen, built straight from a plain intent, repeats the startup check
        // on the re-added purchase; the points staying at 1700 show no second credit.
        Robolectric.buildActivity(PayActivity.class, new Intent(main, PayActivity.class)).setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return PayHelper.getOwnedPurchases().isEmpty();
            }
        });
        assertEquals(1700, user().points);
    }

    @Test
    public void K3_chooseAmountAndMethod() throws Exception {
        PayActivity pay = openRecharge();
        // The first amount, 499, is selected on open; tapping row 2 moves the selection to 999.
        assertEquals(499, pay.selectedActivity.getOriginal());
        RecyclerView amounts = pay.findViewById(R.id.recharge_list);
        item(amounts, 2).performClick();
        settle(200);
        assertEquals(999, pay.selectedActivity.getOriginal());
        // the chosen amount looks other than the rest
        assertNotEquals(look(item(amounts, 2)), look(item(amounts, 0)));

        RecyclerView methods = pay.findViewById(R.id.paymethod_list);
        item(methods, 1).performClick();
        settle(200);
        // The second payment method has type 2, and it leaves the amount list with no items.
        assertEquals(2, pay.selectedType);
        assertEquals(0, amounts.getAdapter().getItemCount());
    }

    @Test
    public void K4_buyCoins() throws Exception {
        // A fixed advertising id lets the test check the id reported after the purchase.
        AdvertisingIdClient.setTestId("ad-id-1");
        PayActivity pay = openRecharge();
        // Makes the next store purchase succeed with these ids.
        PayHelper.setTestPurchase(null, "GPA.1000-0001", "store-token-1");
        seen(pay.findViewById(R.id.commit_pay)).performClick();
        // Two waits because the credit lands on the server first, and only afterwards does the app
        // consume the purchase and update its cached point value: 500 plus the 550 shown in the
        // success dialog gives 1050.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return user().points == 1050;
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                return PayHelper.getOwnedPurchases().isEmpty() && "1050".equals(AppSettings.getInstance().getUserPointValue());
            }
        });
        assertEquals("paid", server.state().orders.get(0).status);
        assertEquals(499, server.state().orders.get(0).expense);
        assertTrue(pay.successDialog.isShowing());
        assertEquals("550", ((TextView) pay.successDialog.findViewById(R.id.title_view)).getText().toString());
        // Waits for a logged recordgoogleid request carrying the advertising id and the account's
        // openid.
        await(logged("recordgoogleid", "googleid", "ad-id-1", "openid", "op10001reader"));
        seen(pay.successDialog.findViewById(R.id.confirm_btn)).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void K5_paymentHelpAndOtherMethods() throws Exception {
        PayActivity pay = openRecharge();
        seen(pay.findViewById(R.id.pay_help)).performClick();
        Intent help = nextStarted(WL_NomalActivity.class);
        // The help button opens screen 20, a web page, and the other-methods button opens screen
        // 46 with a URL naming the external payment service.
        assertEquals(20, screen(help));
        assertTrue(loadedPage(open(help)).contains("支付帮助"));

        seen(pay.findViewById(R.id.more_pays)).performClick();
        Intent more = nextStarted(WL_NomalActivity.class);
        assertEquals(46, screen(more));
        assertTrue(more.getStringExtra("key_nomal_url").contains("fasterpay"));
    }

    @Test
    public void K6_balancePage() throws Exception {
        profile();
        main.findViewById(R.id.user_setting_imageView).performClick();
        Intent intent = nextStarted(WL_NomalActivity.class);
        // The settings icon opens the balance page, screen 39.
        assertEquals(39, screen(intent));
        Data.Order order = pendingOrder(99, 100);
        // This purchase is added after the intent but before the page is built; the page still
        // shows 500, and only the reload below finishes the purchase and shows 500 + 100 = 600.
        PayHelper.addTestOwnedPurchase(new PayRequest("inapp", "com.galtano.app", "99", "99", order.id, order.id, false));
        WL_NomalActivity page = open(intent);
        assertEquals("500", ((TextView) page.findViewById(R.id.userpoint)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.pay_uid)).getText().toString().contains("10001"));

        page.findViewById(R.id.reload).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return PayHelper.getOwnedPurchases().isEmpty();
            }
        });
        settle(500);
        assertEquals("600", ((TextView) page.findViewById(R.id.userpoint)).getText().toString());

        page.findViewById(R.id.chonzhi_rec).performClick();
        // The recharge-record button opens screen 20.
        assertEquals(20, screen(nextStarted(WL_NomalActivity.class)));
    }

    private WL_NomalActivity openMember() throws Exception {
        profile();
        seen(main.findViewById(R.id.vip_banner)).performClick();
        Intent intent = nextStarted(WL_NomalActivity.class);
        // The banner opens the member plans, screen 41.
        assertEquals(41, screen(intent));
        return open(intent);
    }

    /** What the row's amount box shows as its background. */
    private static Object look(View row) {
        Drawable background = row.findViewById(R.id.item_activity_container).getBackground();
        // getCurrent() resolves a state-list drawable to the state it now draws, and comparing
        // constant states compares the drawn resources rather than drawable instances; null when
        // the box has no background.
        return background == null ? null : background.getCurrent().getConstantState();
    }

    /** The list's item at that position, scrolled to as a user scrolls the list, once it shows. */
    private static View item(RecyclerView list, int position) throws Exception {
        // findViewHolderForAdapterPosition gives no holder for a row that is not laid out, so the
        // list is scrolled and laid out first.
        list.scrollToPosition(position);
        settle(100);
        return seen(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The view of that id in a row of the screen's list, scrolling down the list as a user does until it is wholly shown. */
    private static View rowWith(WL_NomalActivity page, int id) throws Exception {
        return rowWith(page, id, null);
    }

    /** As above, the first such view that passes the check (any, when it is null). */
    private static View rowWith(WL_NomalActivity page, int id, java.util.function.Predicate<View> check) throws Exception {
        ListView list = findList(page.getWindow().getDecorView());
        // Starts from the top; each of at most 40 rounds checks every child, then scrolls a third
        // of the list's height. A view counts only when its visible rectangle is as tall as the
        // view, so the tap lands on a wholly shown row. After 40 rounds it fails naming the id.
        list.setSelection(0);
        for (int tries = 0; tries < 40; tries++) {
            settle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i).findViewById(id);
                Rect onScreen = new Rect();
                if (v != null && v.isShown() && v.getGlobalVisibleRect(onScreen) && onScreen.height() == v.getHeight()
                        && (check == null || check.test(v))) return seen(v);
            }
            list.scrollListBy(list.getHeight() / 3);
        }
        throw new AssertionError("no row with " + id);
    }

    private static ListView findList(View v) {
        // Depth-first search returning the first ListView in the tree, or null when there is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void L1_memberPlans() throws Exception {
        WL_NomalActivity page = openMember();
        ListView list = findList(page.getWindow().getDecorView());
        // Two titles, five plans, the member info row (plus the list's header and footer views).
        assertEquals(8, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void L2_syncSubscription() throws Exception {
        // An owned, auto-renewing subscription for account "u_10001"; opening the member screen
        // must sync it so the server sets vipType 2 with auto-renew on.
        PayHelper.addTestOwnedPurchase(new com.billing.Purchase("subs", "com.galtano.app", "text2", "GPA.sub-1",
                "sub-token-1", "u_10001", true));
        openMember();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return user().vipType == 2;
            }
        });
        assertTrue(server.state().vip(user()));
        assertTrue(user().autoRenew);
    }

    /** Opens the member screen and, once the store's records have been checked, taps the monthly plan. */
    private WL_NomalActivity orderMonthlyPlan() throws Exception {
        WL_NomalActivity page = openMember();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // loaded is private, so it is read by reflection; the plan is tapped only after
                // the fragment has checked the store's records.
                java.lang.reflect.Field loaded = MemberFragment.class.getDeclaredField("loaded");
                loaded.setAccessible(true);
                return loaded.getBoolean(MemberFragment.instance);
            }
        });
        PayHelper.setTestPurchase(null, "GPA.sub-2", "sub-token-2");
        // Renewal type 1 picks the monthly plan among the subscribe rows; the wait below ends when
        // the server records the order.
        View plan = rowWith(page, R.id.subscribe, v -> ((Bean_Member_Payment) v.getTag()).getRenewaltype() == 1);
        assertNotNull(plan.findViewById(R.id.action));
        plan.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.state().orders.isEmpty();
            }
        });
        return page;
    }

    @Test
    public void L3_subscribe() throws Exception {
        WL_NomalActivity page = orderMonthlyPlan();
        // an account that never bought orders its first month at the discounted price
        assertEquals(499, server.state().orders.get(0).expense);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.state().vip(user());
            }
        });
        StringBuilder memos = new StringBuilder();
        // The memos become the assertion message, so a wrong count shows which renewal logs were
        // recorded.
        for (Data.SubLog l : server.state().subLogs) memos.append(l.memo).append(";");
        assertEquals(memos.toString(), 1, server.state().subLogs.size());
        // The tip that follows, once the answer arrives, takes the user back to the shelf.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tip() != null;
            }
        });
        seen(tip()).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void L3_aReturningSubscriberOrdersAtTheFullPrice() throws Exception {
        // An earlier, non-renewing subscription already owned makes the account a returning buyer,
        // so the monthly plan is ordered at 699 rather than 499.
        PayHelper.addTestOwnedPurchase(new com.billing.Purchase("subs", "com.galtano.app", "text1", "GPA.sub-0",
                "sub-token-0", "1_10001", false));
        orderMonthlyPlan();
        assertEquals(699, server.state().orders.get(0).expense);
    }

    private static View tip() {
        // Robolectric's shadow application keeps the latest popup; null while none is showing, so
        // await polls until the tip appears.
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
        return p == null || !p.isShowing() ? null : p.getContentView().findViewById(R.id.tv_goto_shelf);
    }

    @Test
    public void B6_L4_L5_L6_memberCentreFeedbackRenewalLogAndHelp() throws Exception {
        // The renewal log is added under the server state's lock, the same lock the test takes
        // when it changes user fields; the renewal-log screen must then list exactly this one row.
        Data.SubLog log = new Data.SubLog();
        synchronized (server.state()) {
            log.userid = 10001;
            log.renewal = 1;
            log.payname = "季度会员";
            log.memo = "开通季度会员";
            server.state().subLogs.add(log);
        }
        WL_NomalActivity page = openMember();
        View notice = rowWith(page, R.id.notification_layout);
        assertNotNull(notice.findViewById(R.id.title_text_view));
        notice.performClick();
        Intent centre = nextStarted(WL_NomalActivity.class);
        // The notice row opens the member centre, screen 42, with a serialized object passed in
        // the intent.
        assertEquals(42, screen(centre));
        assertNotNull(centre.getSerializableExtra("key_object_nomal"));
        WL_NomalActivity centrePage = open(centre);
        seen(centrePage.findViewById(R.id.cancelButton)).performClick();
        // The centre's cancel button opens a page whose loaded text must contain the auto-renewal
        // cancellation text.
        assertTrue(loadedPage(open(nextStarted(WL_NomalActivity.class))).contains("取消自动续费"));
        // B6: the centre's title-bar feedback button opens the feedback screen in the plain host
        seen(centrePage.findViewById(R.id.btn_feedback)).performClick();
        // Feedback is screen 35 in the plain host activity.
        assertEquals(35, screen(nextStarted(Zz_NomalActivity.class)));

        rowWith(page, R.id.my_order_layout).performClick();
        Intent renewals = nextStarted(WL_NomalActivity.class);
        assertEquals(43, screen(renewals));
        ListView logList = findList(open(renewals).getWindow().getDecorView());
        assertEquals(1, logList.getAdapter().getCount() - logList.getHeaderViewsCount() - logList.getFooterViewsCount());

        seen(page.findViewById(R.id.button_right)).performClick();
        Intent help = nextStarted(WL_NomalActivity.class);
        assertEquals(20, screen(help));
        assertTrue(loadedPage(open(help)).contains("会员帮助"));

        // Parallel arrays: each index pairs a row's view with the URL ending its tap must open on
        // screen 20.
        int[] views = {R.id.btn_linshou, R.id.btn_customer_service, R.id.privilege_list_img, R.id.service_stype_txt, R.id.btn_autopay_server};
        String[] pages = {"/h5/helpcenter?language=2", "/about/CustomerService.htm", "/about/strategyRule.htm",
                "/about/memberserviceRule.htm?language=2", "/about/memberautoserviceRule.htm?language=2"};
        for (int i = 0; i < views.length; i++) {
            rowWith(page, views[i]).performClick();
            Intent web = nextStarted(WL_NomalActivity.class);
            assertEquals(20, screen(web));
            assertTrue(web.getStringExtra("key_nomal_url"), web.getStringExtra("key_nomal_url").endsWith(pages[i]));
        }
    }

    @Test
    public void L7_vipBannerState() throws Exception {
        synchronized (server.state()) {
            // Setting the end time 86400 after the server's now keeps the plan current while the
            // banner loads.
            user().vipType = 4; // the super monthly plan, listed first
            user().vipEnd = server.state().now() + 86400;
        }
        profile();
        settle(500);
        // A current member sees the manage label and an end-date line in the banner.
        assertEquals(main.getString(R.string.管理), ((TextView) seen(main.findViewById(R.id.vip_button))).getText().toString());
        assertTrue(((TextView) seen(main.findViewById(R.id.vip_end_time))).getText().toString().contains(main.getString(R.string.VIP_到期)));
        // the end date and the button stand inside the banner that opens the member plans
        Rect banner = new Rect();
        Rect button = new Rect();
        seen(main.findViewById(R.id.vip_banner)).getGlobalVisibleRect(banner);
        main.findViewById(R.id.vip_button).getGlobalVisibleRect(button);
        // Rect.contains checks that the button lies wholly inside the banner's visible area.
        assertTrue(banner.contains(button));
        // the member plans: the plan held says so, and is not offered again
        main.findViewById(R.id.vip_banner).performClick();
        // Renewal type 4 finds the row of the plan held; it reads Subscribed and cannot be tapped.
        View held = rowWith(open(nextStarted(WL_NomalActivity.class)), R.id.subscribe,
                v -> ((Bean_Member_Payment) v.getTag()).getRenewaltype() == 4);
        assertEquals("Subscribed", ((TextView) held.findViewById(R.id.action)).getText().toString());
        assertFalse(held.isEnabled());
    }
}
