/*
 * Runs the reader's payment and gift flows against the local server's state. Each test starts the
 * app, logs in as user 10001 with a chosen coin balance, opens WL_Reader at a chapter and then
 * taps through its pay sheet, popups or dialogs. Results are checked on both sides: the test waits
 * until the server's purchases, points, tickets or red-pack totals change, then compares the app's
 * settings and views. main and readerController carry over between helper calls within one test,
 * so openReaderAutoBuy can reopen the reader in an app that is already logged in. PayHelper's test
 * purchases are cleared before every test. Purchases are keyed as user, book and chapter joined by
 * colons, with chapter 0 for a whole book.
 */
package com.prinetra.chapterpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ImageView;
import android.widget.TextView;

import com.billing.PayHelper;
import com.billing.PayRequest;
import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_ShopTab;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.ReaderJobsTest;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.ui.nav.NomalActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** J (paying inside the reader) and M (gifts): chapter sheet, restore, out of coins, whole book, ticket, red pack. */
public class ReaderPayJobsTest extends AppTest {

    /**
     * Set by openReader or by the first openReaderAutoBuy. Once it is non-null, openReaderAutoBuy
     * skips starting the app and logging in again.
     */
    private WL_MainActivity main;
    /**
     * Kept only by openReaderAutoBuy, so J3 can pause and resume the same reader after the
     * recharge screen.
     */
    private org.robolectric.android.controller.ActivityController<WL_Reader> readerController;

    @Before
    public void noPurchases() {
        // Runs before each test, so owned store purchases left by an earlier test cannot be
        // restored in the next one.
        PayHelper.clearTestPurchases();
    }

    /** The app started and logged in with the given balance, the reader opened at a chapter. */
    private WL_Reader openReader(int points, String book, String chapter) throws Exception {
        main = startApp();
        loginWithBalance(points);
        // The reader is started through the app's own launcher, then built from the intent it
        // queued. The 1.5 s of looper time let the chapter and its pay sheet load before the test
        // looks for them.
        ReaderLauncher.startReader(main, book, chapter);
        WL_Reader reader = Robolectric.buildActivity(WL_Reader.class, nextStarted(WL_Reader.class)).setup().get();
        settle(1500);
        return reader;
    }

    private void setPoints(int points) {
        // Writes while holding the state object's lock, the same lock the ticket test takes before
        // editing the user.
        synchronized (server.state()) {
            user().points = points;
        }
    }

    private Data.User user() {
        // Every test here acts as user 10001. This returns the server's live object, so fields
        // read later show the server's current values.
        return server.state().user(10001);
    }

    private static View popup() {
        // The most recent popup must exist and still be showing. Otherwise the assertion fails
        // before anything is looked up in it.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** The last dialog of that class (simple name) shown and still showing. */
    private static Dialog dialog(String simpleName) {
        // Keeps the last match, so if a dialog class was shown several times the newest one still
        // open wins. Closed dialogs are skipped.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass().getSimpleName().equals(simpleName) && d.isShowing()) found = d;
        }
        assertNotNull(simpleName, found);
        return found;
    }

    /** Logs in and opens the profile tab, which fetches the balance as after a login. */
    private void loginWithBalance(int points) throws Exception {
        login();
        // Points are set after the login but before the profile tab is opened, so the balance that
        // tab fetches is the chosen one.
        setPoints(points);
        main.findViewById(R.id.d).performClick();
        // Waits for both the point data and its task flag; J3 expects the task link that depends
        // on that flag.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppSettings.getInstance().getUserPoint() != null
                        && AppSettings.getInstance().getUserPoint().getTaskisonline() != null;
            }
        });
    }

    private static String text(View root, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void J1_payForChapterWithAutoBuy() throws Exception {
        // Book 1001 at chapter 100103 with 500 coins; its sheet prices the chapter at 10.
        WL_Reader reader = openReader(500, "1001", "100103");
        View sheet = popup();
        assertTrue(text(sheet, R.id.op_cost).startsWith("10"));
        assertEquals(reader.getString(R.string.start_read), text(sheet, R.id.tv_points_help_info));
        // the base level gives no discount: no struck price, no level text
        assertEquals(View.GONE, sheet.findViewById(R.id.op_point).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_discount_text).getVisibility());

        // The auto-buy box is ticked before paying, and the last assertion expects the app to be
        // subscribed afterwards.
        seen(sheet.findViewById(R.id.cb_opdialog_account)).performClick();
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_opdialog_account)).isChecked());
        seen(sheet.findViewById(R.id.tv_points_help_info)).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.state().purchases.contains("10001:1001:100103");
            }
        });
        // 500 − 10 = 490: exactly one chapter was charged.
        assertEquals(490, user().points);
        assertTrue(AppSettings.getInstance().isSubscribed());
    }

    @Test
    public void shortOfPoints_chapterSheetLeadsToRecharge() throws Exception {
        // 5 coins are less than the 10 the chapter costs, so the sheet's button reads recharge
        // instead of read.
        WL_Reader reader = openReader(5, "1001", "100103");
        View sheet = popup();
        assertEquals(reader.getString(R.string.chapter_recharge), text(sheet, R.id.tv_points_help_info));

        seen(sheet.findViewById(R.id.tv_points_help_info)).performClick();
        // The button leads to PayActivity. Nothing is bought and the balance stays at 5.
        assertNotNull(nextStarted(PayActivity.class));
        assertFalse(server.state().purchases.contains("10001:1001:100103"));
        assertEquals(5, user().points);
    }

    @Test
    public void J2_restorePurchaseFromChapterSheet() throws Exception {
        WL_Reader reader = openReader(5, "1001", "100103");
        // A recharge of 99 paid in the store whose answer never reached the server.
        Data.Order order = pendingOrder(99, 100);
        // The store purchase names order.id, which ties it to the pending order made just above.
        PayHelper.addTestOwnedPurchase(new PayRequest("inapp", reader.getPackageName(), "99", "GPA.0001",
                "store-token-1", order.id, false));

        // iv_pop_info holds the restore icon; it must have a drawable, or it would show nothing to
        // tap.
        ImageView restore = (ImageView) seen(popup().findViewById(R.id.iv_pop_info));
        assertNotNull(restore.getDrawable());
        restore.performClick();
        // Done when the store holds no owned purchase any more and the app's balance reads 105,
        // which is the starting 5 plus the 100 given to the order.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return PayHelper.getOwnedPurchases().isEmpty() && "105".equals(AppSettings.getInstance().getUserPointValue());
            }
        });
        assertEquals("paid", order.status);
        assertEquals(105, user().points);
        // The chapter is asked for again: with the new balance the sheet now offers to read it.
        settle(500);
        // After the restore, 105 coins cover the chapter's 10, so the sheet that appears again now
        // reads start-read.
        assertEquals(reader.getString(R.string.start_read), text(popup(), R.id.tv_points_help_info));
    }

    @Test
    public void J2_restoredPurchaseCreditsNoOtherPendingOrder() throws Exception {
        WL_Reader reader = openReader(5, "1001", "100103");
        // A 49.99 order left pending when its purchase was cancelled; the store still holds a 0.99 purchase of no pending order.
        Data.Order cancelled = pendingOrder(4999, 6500);
        // This purchase names an order id that belongs to no pending order, so the restore must
        // not credit anything.
        PayHelper.addTestOwnedPurchase(new PayRequest("inapp", reader.getPackageName(), "99", "GPA.0002",
                "store-token-2", "ORD100000_10001", false));

        // Captured before the tap, so the await watches this sheet and not a popup opened later.
        final PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup().findViewById(R.id.iv_pop_info).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !sheet.isShowing();
            }
        });
        // The unrelated order stays pending, the 5 coins stay, and the store still holds its
        // single purchase.
        assertEquals("pending", cancelled.status);
        assertEquals(5, user().points);
        assertEquals(1, PayHelper.getOwnedPurchases().size());
    }

    @Test
    public void J3_outOfCoinsAndOutOfVip() throws Exception {
        // Auto-buy is on with 0 coins, so the reader shows ReaderPayDialog instead of the chapter
        // sheet.
        WL_Reader reader = openReaderAutoBuy(0, "1001", "100103");
        Dialog coins = dialog("ReaderPayDialog");
        assertEquals("书币不足？开通会员，会员书库免费读", ((TextView) seen(coins.findViewById(R.id.dialog_notice_view))).getText().toString());
        // the server has the tasks online, so the prompt offers its task link
        seen(coins.findViewById(R.id.promotion_action_view));
        // Confirm leads to PayActivity and leaves the reader marked to reload.
        seen(coins.findViewById(R.id.confirm_action_btn)).performClick();
        assertNotNull(nextStarted(PayActivity.class));
        assertTrue(reader.needsRefresh);
        // Back from the recharge the chapter is asked for again, and bought with the new coins.
        setPoints(100);
        // Pausing and then resuming replays the return from PayActivity. With 100 coins now on the
        // server, the chapter is bought.
        readerController.pause().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.state().purchases.contains("10001:1001:100103");
            }
        });

        // A book members read free: the notice leads to the member plans.
        WL_Reader vipReader = openReaderAutoBuy(0, "1003", "100303");
        Dialog vip = dialog("VipPayDialog");
        seen(vip.findViewById(R.id.dialog_notice_view)).performClick();
        Intent member = nextStarted(WL_NomalActivity.class);
        // The member-plans screen is told through key_from that it was opened from the reader.
        assertEquals("read", member.getStringExtra("key_from"));
        vip.findViewById(R.id.dialog_cancel_action_btn).performClick();
        // Cancelling the member dialog closes the reader itself.
        assertTrue(vipReader.isFinishing());
    }

    private WL_Reader openReaderAutoBuy(int points, String book, String chapter) throws Exception {
        // Only the first call in a test starts and logs in. Later calls only reset the
        // subscription flag, the points and the reader.
        if (main == null) {
            main = startApp();
            loginWithBalance(points);
        }
        // setSub(true) turns auto-buy on before the reader asks for its chapter.
        AppSettings.getInstance().setSub(true);
        setPoints(points);
        ReaderLauncher.startReader(main, book, chapter);
        // The controller is kept in the field, unlike in openReader, so the test can drive the
        // reader's lifecycle later.
        readerController = Robolectric.buildActivity(WL_Reader.class, nextStarted(WL_Reader.class)).setup();
        settle(1500);
        return readerController.get();
    }

    @Test
    public void J4_buyWholeBook() throws Exception {
        // Book 1006 at chapter 100602 with 500 coins brings up the whole-book offer, priced at 45.
        WL_Reader reader = openReader(500, "1006", "100602");
        Dialog offer = dialog("BuyChapterDialog");
        assertEquals("45" + reader.getString(R.string.tr_reader_pay_coin), text(offer.getWindow().getDecorView(), R.id.price));
        assertEquals("开通会员，购买章节享折扣", ((TextView) seen(offer.findViewById(R.id.loginLink))).getText().toString());

        // a book bought by the month has no original price to show
        assertFalse(offer.findViewById(R.id.orginal_price).isShown());
        seen(offer.findViewById(R.id.buy)).performClick();
        // its restore icon shows the chapter sheet's
        ImageView restore = (ImageView) seen(popup().findViewById(R.id.close_btn_pay_dialog));
        assertEquals(android.R.drawable.ic_popup_sync, shadowOf(restore.getDrawable()).getCreatedFromResId());
        seen(popup().findViewById(R.id.confirm_btn_pay_dialog)).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Chapter 0 in the key marks the whole book.
                return server.state().purchases.contains("10001:1006:0");
            }
        });
        // 500 − 45 = 455.
        assertEquals(455, user().points);
        settle(500);
        assertFalse(offer.isShowing());
        // The server keeps u10001's last-read entry with the chapter id at index 1; after the
        // purchase it must still be 100602.
        assertEquals("100602", String.valueOf(server.state().lastRead.get("u10001")[1]));
    }

    @Test
    public void J4_readAfterTurningIntoTheSoldChapterShowsItAtOnce() throws Exception {
        // Starts one chapter earlier, at 100601, so the offer only comes up once reading reaches
        // the next chapter.
        openReader(500, "1006", "100601");
        // the pages of chapter 1 turn into chapter 2, whose sheet offers the whole book
        for (int i = 0; i < 10 && !offerShowing(); i++) {
            // Taps near the bottom-right corner to turn pages. It taps at most ten times and stops
            // as soon as the offer dialog is up.
            ReaderJobsTest.tap(0.9f, 0.9f);
            settle(200);
        }
        // Read is chosen instead of buying the whole book; the await ends once the reader shows
        // chapter 100602.
        seen(dialog("BuyChapterDialog").findViewById(R.id.read)).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "100602".equals(ReaderJobsTest.chapterShown());
            }
        });
        // 500 − 485 = 15 coins were charged for reading that chapter.
        assertEquals(485, user().points);
    }

    /**
     * Does the same lookup as dialog but without asserting, so it can serve as a loop condition
     * before the dialog exists.
     */
    private static boolean offerShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.getClass().getSimpleName().equals("BuyChapterDialog") && d.isShowing()) return true;
        return false;
    }

    @Test
    public void M1_giveMonthlyTicket() throws Exception {
        WL_Reader reader = openReader(500, "1001", "100101");
        // Book 1001's ticket total before giving, used to check the increase of 2 below.
        int before = server.state().books.get(1001).tickets;
        reader.findViewById(R.id.ll_ticket).performClick();
        settle(500);
        View sheet = popup();
        seen(sheet.findViewById(R.id.icon_question)).performClick();
        // The question icon opens a help page in WL_NomalActivity. The test then goes on using the
        // same sheet view.
        WL_NomalActivity help = Robolectric.buildActivity(WL_NomalActivity.class, nextStarted(WL_NomalActivity.class)).setup().get();
        settle(300);
        assertTrue(loadedPage(help).contains("月票说明"));
        seen(sheet.findViewById(R.id.tv_two)).performClick();
        seen(sheet.findViewById(R.id.buy_button)).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the user has 1 ticket left; the book must then have gained 2.
                return user().tickets == 1;
            }
        });
        assertEquals(before + 2, server.state().books.get(1001).tickets);
        settle(300);
        // The monthly ticket count stored in the app's settings must follow the server's.
        assertEquals("1", AppSettings.getInstance().getMonthlyTicket());
    }

    @Test
    public void ticketsWithNoBalanceHideTheRankAndOfferTheRedPack() throws Exception {
        // Set before the reader opens, so the ticket sheet is built with no tickets.
        synchronized (server.state()) {
            user().tickets = 0;
        }
        WL_Reader reader = openReader(500, "1001", "100101");
        reader.findViewById(R.id.ll_ticket).performClick();
        settle(500);
        View sheet = popup();
        // With no tickets, the ranking text is hidden and the buy button moves on to the red-pack
        // pager.
        assertFalse(sheet.findViewById(R.id.tv_yuepiao_ranking).isShown());
        seen(sheet.findViewById(R.id.buy_button)).performClick();
        settle(500);
        assertNotNull(popup().findViewById(R.id.pgv_redpack));
    }

    @Test
    public void M2_giveRedPack() throws Exception {
        WL_Reader reader = openReader(500, "1001", "100101");
        int before = server.state().books.get(1001).redpack;
        reader.findViewById(R.id.ll_redpack).performClick();
        settle(500);
        // The preset chosen first is 188.
        View sheet = popup();
        android.widget.GridView grid = sheet.findViewById(R.id.gv_amount_type1);
        // populateItems turns the adapter's items into child views; without it getChildAt(0) would
        // return null.
        shadowOf(grid).populateItems();
        // Item 0 is the first preset.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        seen(sheet.findViewById(R.id.redback_current_amount_text)).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // 500 − 188 = 312.
                return user().points == 312;
            }
        });
        assertEquals(before + 188, server.state().books.get(1001).redpack);
        drainRequests(); // the server has counted it; its answer reaches the reader
        assertEquals(reader.getString(R.string.getticket), ((TextView) popup().findViewById(R.id.title_label_plain_msg_dialog)).getText().toString());
    }

    @Test
    public void redPackUnderMinimumIsRefused() throws Exception {
        WL_Reader reader = openReader(500, "1001", "100101");
        reader.findViewById(R.id.ll_redpack).performClick();
        settle(500);
        View sheet = popup();
        EditText custom = null;
        android.support.v4.view.ViewPager pager = sheet.findViewById(R.id.pgv_redpack);
        // Page 1 holds the custom amount. The loop searches every child of the pager, because a
        // child's index does not fix which page it shows.
        pager.setCurrentItem(1);
        for (int i = 0; i < pager.getChildCount() && custom == null; i++) custom = pager.getChildAt(i).findViewById(R.id.et_custom_amount);
        // 9 is too low to be accepted: no coins move and the sheet stays open.
        custom.setText("9");
        seen(sheet.findViewById(R.id.redback_current_amount_text)).performClick();
        settle(500);
        assertEquals(500, user().points);
        assertTrue(popup().isShown());
    }

    @Test
    public void M3_bookInfoPageInReader() throws Exception {
        WL_Reader reader = openReader(500, "1009", "100901");
        // Opens the book info screen with the reader's own book bean.
        NomalActivityLauncher.openNovelBook(reader, reader.getBookInfo());
        Intent intent = nextStarted(WL_NomalActivity.class);
        WL_NomalActivity page = Robolectric.buildActivity(WL_NomalActivity.class, intent).setup().get();
        settle(1000);
        final Data.Book book = server.state().books.get(1009);
        final int before = book.support;
        // The ticket text must begin with the server's ticket count for book 1009.
        assertTrue(text(page.getWindow().getDecorView(), R.id.reader_book_info_yuepiao).startsWith(String.valueOf(book.tickets)));

        seen(page.findViewById(R.id.reader_book_info_reward_all)).performClick();
        // The reward-all button must add exactly one support to the book on the server.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return book.support == before + 1;
            }
        });
        // the related row's first card (tagged with its tab), second book and More open the detail of the book they carry
        for (int id : new int[] {R.id.rl_item, R.id.rl_item_second, R.id.rl_more}) {
            View related = seen(page.findViewById(id));
            related.performClick();
            Intent detail = nextStarted(WL_NomalActivity.class);
            // Each card opens sub type 1, the same code the launcher uses for a book's detail.
            assertEquals(1, detail.getIntExtra("zz_sub_type", -1));
            Object tag = related.getTag();
            // A card tagged with a Bean_ShopTab stands for its tab's first book; other cards carry
            // the Bean_Book itself. Either way the expected id is that book's novel id.
            Bean_Book shown = tag instanceof Bean_ShopTab ? ((Bean_ShopTab) tag).getData().get(0) : (Bean_Book) tag;
            assertEquals(shown.getNovelid(), detail.getStringExtra("key_bookid"));
        }
    }
}
