/*
 * Robolectric tests drive the book detail screen, its full comment list and its reply screen
 * against a local server, and check both the views and the server state behind them. Each test
 * reaches the detail as the app does: the app is started, the launcher starts the detail's host
 * activity, and that captured intent is built and resumed. The test then waits until the detail's
 * adapter has items. Rows are found by scrolling the list until they are on screen, toasts are
 * read from their content view, and popups are found among the window manager's root views. Server
 * state is read and changed inside blocks synchronized on server.state().
 */
package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_BookShopV1;
import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.model.ChapterIntentBuilder;
import com.prinetra.request.UserPointRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import org.junit.Test;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Jobs F1–F12 (book detail, screen 1) and G1–G2 (comments, screens 17 and 18). */
public class BookDetailJobsTest extends AppTest {

    // ---- helpers -----------------------------------------------------------------------------------

    /** The app from its start, then the book's detail as every book cover opens it. */
    private BookDetailFragment openDetail(String bookId) throws Exception {
        // The sub-screen type 1 passed here is the one F9 expects in a detail intent; the empty
        // last argument is passed as the app's covers pass it.
        WL_MainActivity main = startApp();
        NomalActivityLauncher.openBookDetail(main, 1, bookId, "");
        return detailOf(host(nextStarted(WL_NomalActivity.class)));
    }

    private static WL_NomalActivity host(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume. settle(100) then runs
        // before the fragment is looked up.
        WL_NomalActivity activity = Robolectric.buildActivity(WL_NomalActivity.class, intent).setup().get();
        settle(100);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(WL_NomalActivity activity, Class<T> type) {
        // This returns the first fragment of the requested type. The unchecked cast is backed by
        // the isInstance check, and the AssertionError names the type when no such fragment
        // exists.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static BookDetailFragment detailOf(WL_NomalActivity activity) throws Exception {
        final BookDetailFragment f = fragment(activity, BookDetailFragment.class);
        // An empty adapter means the detail data has not arrived yet. Every test that reads rows
        // relies on this wait.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return f.adapter6.getCount() > 0;
            }
        });
        return f;
    }

    /**
     * The nth view with that id in the list's rows, as a user finds it: the list scrolled row by row
     * until the row that holds it is on screen.
     */
    private static View inList(ListView list, int id, int nth) throws Exception {
        for (int pos = 0; pos < list.getCount(); pos++) {
            // A ListView only keeps views for visible rows, so each position is selected first and
            // given time to lay out before its child is read.
            list.setSelection(pos);
            settle(20);
            // Children are indexed from the first visible position. For example, with position 7
            // selected and row 5 first on screen, the row is child 2. The row is null if that
            // position did not come on screen.
            View row = list.getChildAt(pos - list.getFirstVisiblePosition());
            View v = row == null ? null : row.findViewById(id);
            // The post-decrement compares before counting down. With nth = 1, the first match only
            // lowers nth to 0 and the second match is returned, as G2 uses to reach the second
            // comment row.
            if (v != null && nth-- == 0) return v;
        }
        throw new AssertionError("no view " + id);
    }

    private static View find(BookDetailFragment f, int id) throws Exception {
        // This returns the first match only. Helpers that need a later occurrence call inList with
        // nth.
        return inList(f.pullListView, id, 0);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The adapter mixes comments with the detail's other items, such as books and the
     * similar-books block. Only Bean_Comment items are kept, in adapter order.
     */
    private static List<Bean_Comment> comments(org.mivalor.comment.adapter.BaseListAdapter<Base_Bean> adapter) {
        List<Bean_Comment> out = new ArrayList<Bean_Comment>();
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) instanceof Bean_Comment) out.add((Bean_Comment) adapter.getItem(i));
        return out;
    }

    /** Texts of the status toasts shown so far. */
    private static List<String> toasts() {
        List<String> out = new ArrayList<String>();
        // This includes every toast shown so far in the test, not only the latest. Toasts without
        // a view, or whose view lacks toast_content, are skipped.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            if (t.getView() != null && t.getView().findViewById(R.id.toast_content) != null)
                out.add(text(t.getView().findViewById(R.id.toast_content)));
        return out;
    }

    private static void awaitToast(final String message) throws Exception {
        // Any earlier toast with the same text satisfies the wait, so tests that repeat a message
        // cannot tell the two toasts apart.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return toasts().contains(message);
            }
        });
    }

    /** A view of a popup window (BasePopupWindow) on screen. */
    private static View popupView(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        // mViews on the WindowManagerGlobal singleton holds the root view of every window added so
        // far. It is private, so it is read through reflection.
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // The list is copied before the loop so that windows added or removed while searching do
        // not disturb the iteration.
        List<?> roots = new ArrayList<Object>((List<?>) views.get(instance));
        // Roots are walked from the last one added back to the first. The most recent shown popup
        // holding the id therefore wins, and null is returned when none holds it, which is why
        // callers assert on the result.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = (View) roots.get(i);
            if (!root.getClass().getName().contains("PopupDecorView") || !root.isShown()) continue;
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** Types text into the input dialog on screen and confirms it. */
    private static void typeAndConfirm(String content) throws Exception {
        // This expects the latest dialog to be the input dialog opened by the preceding tap. It
        // fails at once if that dialog is not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input_dialog_entry)).setText(content);
        seen(dialog.findViewById(R.id.input_confirm_btn)).performClick();
    }

    private Data.Book book(int id) {
        // The book is read while holding the state's monitor, as the other reads and writes of
        // server.state() in these tests do.
        synchronized (server.state()) {
            return server.state().books.get(id);
        }
    }

    private List<Data.Comment> serverComments(int bookId) {
        List<Data.Comment> out = new ArrayList<Data.Comment>();
        synchronized (server.state()) {
            // Comments are returned in the server list's order for the given book. An empty list
            // means none are stored.
            for (Data.Comment c : server.state().comments) if (c.bookId == bookId) out.add(c);
        }
        return out;
    }

    /** Stores the user's balance as the login does (UserPointRequest after a login). */
    private static void loadPoints() throws Exception {
        // The one-element array is a mutable flag that the anonymous callback can set and the
        // polling Callable can read.
        final boolean[] done = {false};
        NetRequest.execute(new UserPointRequest(new ResultCallback() {
            public void onResult(Wf_BaseBean result) {
                ListBean.UserPayUserpoint points = (ListBean.UserPayUserpoint) result;
                // The balance is stored twice, as a string value and as the whole point object,
                // following the login flow named in the comment above.
                AppSettings.getInstance().setUserPointValue(points.getResult().getUserpoint() + "");
                AppSettings.getInstance().setUserPoint(points.getResult());
                done[0] = true;
            }
        }));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
    }

    // ---- F: book detail ------------------------------------------------------------------------------

    @Test
    public void F1_detailShowsBookMemberTextChaptersCommentsAndSimilarBooks() throws Exception {
        // login() runs before the detail opens, so the member state the detail loads belongs to a
        // logged-in user.
        login();
        BookDetailFragment f = openDetail("1001");
        Data.Book b = book(1001);

        assertEquals(b.name, text(find(f, R.id.normal_title)));
        assertTrue(text(find(f, R.id.support_count)).startsWith(String.valueOf(b.support)));
        assertTrue(text(find(f, R.id.yuepiao_count)).startsWith(String.valueOf(b.tickets)));
        // member state loaded first: a logged-in non-member gets the "unsubscribed" text
        assertNotNull(AppSettings.getInstance().getMemberStatus());
        // For a logged-in non-member, the member text equals the unsubscribed description of entry
        // 4.
        assertEquals(AppSettings.getInstance().getSubDescription(4).getUnsubscribed(), text(find(f, R.id.book_info)));
        assertEquals(b.last().title, text(find(f, R.id.last_chapter_title)));
        // the book's comments, newest first
        List<Bean_Comment> comments = comments(f.adapter6);
        // Book 1001 starts with two comments on the server. G1 builds on this when it expects 27
        // after adding 25.
        assertEquals(2, comments.size());
        assertEquals("更新能不能再快一点呀，每天都来看。", comments.get(0).getCmtContent());
        // similar books: same class first, the book itself left out
        Bean_BookShopV1 similar = null;
        // The loop keeps the last similar-books block in the adapter, since each later match
        // overwrites the earlier one.
        for (int i = 0; i < f.adapter6.getCount(); i++)
            if (f.adapter6.getItem(i) instanceof Bean_BookShopV1) similar = (Bean_BookShopV1) f.adapter6.getItem(i);
        assertNotNull(similar);
        Set<String> ids = new HashSet<String>();
        for (Bean_Book x : similar.getTr_booklist()) ids.add(x.getNovelid());
        assertTrue(ids.contains("1006"));
        assertFalse(ids.contains("1001"));
        // The tag is the book that a tap on the cell opens, which F9 relies on.
        assertTrue(find(f, R.id.left_layout).getTag() instanceof Bean_Book);
        // the share button of the title bar and the bottom bar
        assertEquals(View.VISIBLE, f.getActivity().findViewById(R.id.btn_more).getVisibility());
        assertEquals(View.VISIBLE, f.bookInfoView.getVisibility());
    }

    @Test
    public void F2_readButtonAndChapterRowOpenTheReader() throws Exception {
        // No login is needed. The read button starts the reader with the book id and an empty
        // chapter id.
        BookDetailFragment f = openDetail("1003");
        seen(f.readButton).performClick();
        Intent reader = nextStarted(WL_Reader.class);
        assertEquals("1003", ChapterIntentBuilder.fromIntent(reader).getBookId());
        assertEquals("", ChapterIntentBuilder.fromIntent(reader).getChapterId());

        // A tap on the chapter row opens the book's last chapter. It also records the book in the
        // shelf store with book_history set to 1.
        seen(find(f, R.id.container)).performClick();
        reader = nextStarted(WL_Reader.class);
        assertEquals(String.valueOf(book(1003).last().id), ChapterIntentBuilder.fromIntent(reader).getChapterId());
        assertEquals(1, BookShelfStore.findBookByStringId("1003").getBook_history());
    }

    @Test
    public void F3_shelfButtonAddsAndRemovesTheBook() throws Exception {
        BookDetailFragment f = openDetail("1003");
        // Before any tap the button shows the add-to-shelf label.
        assertEquals(string(R.string.bookjia), text(f.shelfText));

        seen(f.shelfButton).performClick();
        assertTrue(BookShelfStore.isSelfBook("1003"));
        assertEquals(string(R.string.added), text(f.shelfText));

        // The second tap does not remove the book at once. It opens a confirm dialog, and only its
        // confirm button takes the book off the shelf.
        seen(f.shelfButton).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        seen(prompt.findViewById(R.id.confirm_action_btn)).performClick();
        assertFalse(BookShelfStore.isSelfBook("1003"));
        assertEquals(string(R.string.bookjia), text(f.shelfText));
    }

    @Test
    public void F4_downloadButtonOpensTheCatalogAndKeepsTheBook() throws Exception {
        BookDetailFragment f = openDetail("1003");
        seen(f.downloadButton).performClick();
        Intent download = nextStarted(WL_NomalActivity.class);
        // Type 16 is the download screen. The shelf record with book_history 1 shows that opening
        // it keeps the book in the store.
        assertEquals(16, download.getIntExtra("zz_sub_type", 0));
        assertEquals("1003", download.getStringExtra("key_bookid"));
        assertEquals(1, BookShelfStore.findBookByStringId("1003").getBook_history());

        seen(find(f, R.id.tv_see_all)).performClick();
        Intent catalog = nextStarted(WL_NomalActivity.class);
        // The see-all link opens sub-screen type 2 for the same book id.
        assertEquals(2, catalog.getIntExtra("zz_sub_type", 0));
        assertEquals("1003", catalog.getStringExtra("key_bookid"));
    }

    @Test
    public void F5_writeACommentAppearsInTheList() throws Exception {
        login();
        BookDetailFragment f = openDetail("1003");
        // Book 1003 starts without comments, so the single comment awaited later can only be the
        // one posted here.
        assertEquals(0, comments(f.adapter6).size());

        seen(find(f, R.id.more)).performClick();
        typeAndConfirm("星港的夜景写得真美");
        awaitToast(string(R.string.wl_message_commit_comment_sucess));
        assertEquals("星港的夜景写得真美", serverComments(1003).get(0).content);
        // A final copy is needed because the anonymous Callable captures the fragment.
        final BookDetailFragment detail = f;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return comments(detail.adapter6).size() == 1;
            }
        });
        assertEquals("星港的夜景写得真美", comments(f.adapter6).get(0).getCmtContent());
    }

    @Test
    public void F5_aCommentUnderFiveCharactersIsRefused() throws Exception {
        login();
        BookDetailFragment f = openDetail("1003");
        seen(find(f, R.id.more)).performClick();
        // The entry is three characters, below the five-character minimum named in the test. The
        // dialog stays open, and after settle(200) the server still holds no comment.
        typeAndConfirm("好看啊");
        awaitToast(string(R.string.wl_message_comment_to_shot));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle(200);
        assertEquals(0, serverComments(1003).size());
    }

    @Test
    public void F6_supportCountsOnceAndStaysSupportedOnReopening() throws Exception {
        login();
        BookDetailFragment f = openDetail("1003");
        // The count is taken from the server before the tap, so the later checks compare against
        // an exact increase of one.
        int before = book(1003).support;

        seen(find(f, R.id.row_support)).performClick();
        awaitToast(string(R.string.kn));
        assertEquals(before + 1, book(1003).support);
        assertTrue(text(find(f, R.id.support_count)).startsWith(String.valueOf(before + 1)));
        assertEquals(string(R.string.btn_supported), text(find(f, R.id.support_text)));
        // a posted comment reloads the list: the header shows the server's counts, the support counted once
        seen(find(f, R.id.more)).performClick();
        typeAndConfirm("星港的夜景写得真美");
        // This is a final copy for the Callable, because f is reassigned when the detail is
        // reopened below.
        final BookDetailFragment reloaded = f;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return comments(reloaded.adapter6).size() == 1;
            }
        });
        // The reloaded header shows the count immediately followed by the support label. This
        // proves the server's count, which includes the tap, replaced the local one.
        assertTrue(text(find(f, R.id.support_count)).startsWith(String.valueOf(before + 1) + string(R.string.btn_support)));

        // reopened, the detail still reads supported, and a tap sends no second request
        NomalActivityLauncher.openBookDetail(f.getActivity(), 1, "1003", "");
        f = detailOf(host(nextStarted(WL_NomalActivity.class)));
        assertEquals(string(R.string.btn_supported), text(find(f, R.id.support_text)));
        seen(find(f, R.id.row_support)).performClick();
        awaitToast(string(R.string.recom_supported));
        settle(200);
        // The kr toast must never appear, and the server count is unchanged, so the second tap
        // sent no request.
        assertFalse(toasts().contains(string(R.string.kr)));
        assertEquals(before + 1, book(1003).support);
    }

    @Test
    public void F7_ticketAndRedPackOpenTheirPopups() throws Exception {
        login();
        BookDetailFragment f = openDetail("1003");
        // The ticket and red-pack rows open popups rather than dialogs, so they are found through
        // popupView.
        seen(find(f, R.id.row_yuepiao)).performClick();
        assertNotNull(popupView(R.id.yuepiao_dialog_view));
        seen(find(f, R.id.row_redpack)).performClick();
        assertNotNull(popupView(R.id.tv_balance));
    }

    @Test
    public void F8_commentEntriesOpenTheirScreens() throws Exception {
        // No login here, so the first tap on the member text goes the guest way.
        BookDetailFragment f = openDetail("1001");
        seen(find(f, R.id.tv_holder_title)).performClick();
        Intent all = nextStarted(WL_NomalActivity.class);
        assertEquals(17, all.getIntExtra("zz_sub_type", 0));
        assertTrue(all.getStringExtra("key_bookinfo").contains("1001"));

        seen(find(f, R.id.rl_comment_item)).performClick();
        Intent replies = nextStarted(WL_NomalActivity.class);
        assertEquals(18, replies.getIntExtra("zz_sub_type", 0));
        // The reply screen's intent carries the tapped comment's id in its book info string. The
        // tapped row is the first comment.
        assertTrue(replies.getStringExtra("key_bookinfo").contains(comments(f.adapter6).get(0).getCmtID()));

        // the member text: guests go to the login screen, members to the member page
        seen(find(f, R.id.book_info)).performClick();
        assertEquals(3, nextStarted(WL_NomalActivity.class).getIntExtra("zz_sub_type", 0));
        // Logging in while the detail stays open changes where the same member text leads. It is
        // read at tap time.
        login();
        seen(find(f, R.id.book_info)).performClick();
        Intent member = nextStarted(WL_NomalActivity.class);
        assertEquals(41, member.getIntExtra("zz_sub_type", 0));
        assertEquals("notread", member.getStringExtra("key_from"));
    }

    @Test
    public void F9_similarBookOpensItsDetail() throws Exception {
        BookDetailFragment f = openDetail("1001");
        // This is the first similar-book cell, and its tag is the Bean_Book whose id the started
        // detail must carry.
        View cell = find(f, R.id.middle_layout);
        seen(cell).performClick();
        Intent next = nextStarted(WL_NomalActivity.class);
        assertEquals(1, next.getIntExtra("zz_sub_type", 0));
        assertEquals(((Bean_Book) cell.getTag()).getNovelid(), next.getStringExtra("key_bookid"));
    }

    @Test
    public void F10_wholeBookPurchaseTakesPointsOrOpensRecharge() throws Exception {
        login();
        // The balance must be stored locally before the pay popup is used. Otherwise the popup
        // sees no points.
        loadPoints();
        BookDetailFragment f = openDetail("1006");
        Data.Book b = book(1006);
        assertEquals(String.valueOf(b.wholePrice), text(find(f, R.id.tv_pirce)));
        assertEquals(string(R.string.single_buy), text(find(f, R.id.tv_pay_type)));

        seen(find(f, R.id.rl_price)).performClick();
        seen(popupView(R.id.confirm_btn_pay_dialog)).performClick();
        awaitToast(string(R.string.buyFullBookSuccess));
        synchronized (server.state()) {
            // A purchase is stored as user id, book id and 0 joined by colons. User 10001 starts
            // with 500 points, so the balance drops by exactly the whole-book price.
            assertTrue(server.state().purchases.contains("10001:1006:0"));
            assertEquals(500 - b.wholePrice, server.state().user(10001).points);
        }
        final BookDetailFragment detail = f;
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < detail.adapter6.getCount(); i++)
                    if (detail.adapter6.getItemAt(i).getWf_type() == 8 && ((Bean_Book) detail.adapter6.getItemAt(i)).isorder()) return true;
                return false;
            }
        });
        assertEquals(string(R.string.has_buy_all), text(find(f, R.id.tv_pay_type)));
    }

    @Test
    public void F10_shortBalanceOpensRecharge() throws Exception {
        login();
        synchronized (server.state()) {
            // The balance is cut to 20 before loadPoints, so the locally stored balance is short.
            // Confirming then starts PayActivity and records no purchase.
            server.state().user(10001).points = 20;
        }
        loadPoints();
        BookDetailFragment f = openDetail("1006");
        seen(find(f, R.id.rl_price)).performClick();
        seen(popupView(R.id.confirm_btn_pay_dialog)).performClick();
        nextStarted(PayActivity.class);
        synchronized (server.state()) {
            assertFalse(server.state().purchases.contains("10001:1006:0"));
        }
    }

    @Test
    public void F11_shareBookGivesTheShareAward() throws Exception {
        login();
        BookDetailFragment f = openDetail("1001");
        seen(f.getActivity().findViewById(R.id.btn_more)).performClick();
        // The share result is set before the platform button is tapped, so the share reports
        // success without a real share.
        OnekeyShare.setTestShareResult(true);
        seen(popupView(R.id.btn_facebook)).performClick();
        awaitToast(string(R.string.share_success_msg));
        // The award is read from the server config, and both the success toast and the new balance
        // of 500 plus award depend on it.
        int award = server.state().cfg.getJSONObject("rewards").getIntValue("share");
        awaitToast("分享成功，获得" + award + "书币");
        synchronized (server.state()) {
            assertEquals(500 + award, server.state().user(10001).points);
        }
    }

    @Test
    public void F12_introToggleExpandsAndCollapses() throws Exception {
        BookDetailFragment f = openDetail("1001");
        TextView intro = (TextView) find(f, R.id.tv_content);
        // The intro is collapsed at 4 lines and expanded at 1000 lines, and each tap on the switch
        // flips between the two.
        assertEquals(4, intro.getMaxLines());
        seen(find(f, R.id.ll_detail_switch)).performClick();
        assertEquals(1000, intro.getMaxLines());
        seen(find(f, R.id.ll_detail_switch)).performClick();
        assertEquals(4, intro.getMaxLines());
    }

    // ---- G: comments -----------------------------------------------------------------------------------

    @Test
    public void G1_bookCommentsArePagedAndTheAddBarPosts() throws Exception {
        login();
        synchronized (server.state()) {
            Data d = server.state();
            // The 25 added comments are stamped now minus i, so comment 0 is the newest. Together
            // with the two existing comments the book has 27.
            for (int i = 0; i < 25; i++)
                d.comments.add(d.newComment(1001, 0, d.user(10001), null, "第" + i + "条读后感", d.now() - i));
        }
        BookDetailFragment detail = openDetail("1001");
        seen(find(detail, R.id.tv_holder_title)).performClick();
        WL_NomalActivity screen = host(nextStarted(WL_NomalActivity.class));
        final BookCommentsFragment f = fragment(screen, BookCommentsFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The first page holds 20 of the 27 comments.
                return f.adapter14.getCount() == 20;
            }
        });
        assertEquals("第0条读后感", comments(f.adapter14).get(0).getCmtContent());
        // each row's badge follows its place in the list
        assertEquals("TOP1", text(inList(f.pullListView, R.id.tv_rankscore, 0)));
        assertEquals("TOP2", text(inList(f.pullListView, R.id.tv_rankscore, 1)));
        assertEquals("TOP3", text(inList(f.pullListView, R.id.tv_rankscore, 2)));
        // The first three rows get TOP badges, and from the fourth row on the badge is the
        // position followed by the rank unit.
        assertEquals("4" + string(R.string.rank_unit), text(inList(f.pullListView, R.id.tv_rankscore, 3)));
        // the footer under the rows offers the next page in words, and its tap loads it
        View footer = BrowseTestSupport.inList(f.pullListView, R.id.tvContent, string(R.string.xrecycleview_footer_hint_normal));
        // The footer text view is matched by its hint text. Its grandparent is the clickable
        // footer that loads the second page, bringing the count to 27.
        seen((View) footer.getParent().getParent()).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return f.adapter14.getCount() == 27;
            }
        });

        seen(screen.findViewById(R.id.add_bookreview)).performClick();
        typeAndConfirm("最后一章太精彩了");
        awaitToast(string(R.string.wl_message_commit_comment_sucess));
        // 27 comments plus the one posted from the add bar make 28.
        assertEquals(28, serverComments(1001).size());
    }

    @Test
    public void G2_repliesAreListedAndAReplyIsStored() throws Exception {
        login();
        BookDetailFragment detail = openDetail("1001");
        // The second comment of book 1001 carries one reply. The row's tag must be that same
        // object, as checked by identity.
        Bean_Comment withReply = comments(detail.adapter6).get(1);
        View row = inList(detail.pullListView, R.id.rl_comment_item, 1);
        assertTrue(row.getTag() == withReply);
        seen(row).performClick();
        WL_NomalActivity screen = host(nextStarted(WL_NomalActivity.class));
        final CommentListFragment f = fragment(screen, CommentListFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return f.commentAdapter.getCount() == 1;
            }
        });
        // The reply screen's header shows the parent comment's author, and its list holds the one
        // existing reply.
        assertEquals(withReply.getUserName(), text(f.userNameView));
        assertEquals("同感，青石的设定很有意思。", ((com.prinetra.commont.bean.Bean_Reply) f.commentAdapter.getItem(0)).getReplyContent());

        seen(screen.findViewById(R.id.reply)).performClick();
        // A one-character reply is refused with the too-short toast and nothing is stored. The
        // later check therefore finds only one new reply.
        typeAndConfirm("短");
        awaitToast(string(R.string.wl_message_reply_too_short));

        seen(screen.findViewById(R.id.sendComment)).performClick();
        typeAndConfirm("谢谢你的回复，我也这么想");
        awaitToast(string(R.string.wl_message_reply_success));
        synchronized (server.state()) {
            Data.Comment parent = null;
            // The parent is matched by comparing the server id as a string with the comment's id.
            // The new reply is appended after the existing one, at index 1.
            for (Data.Comment c : server.state().comments) if (String.valueOf(c.id).equals(withReply.getCmtID())) parent = c;
            assertEquals(2, parent.replies.size());
            assertEquals("谢谢你的回复，我也这么想", parent.replies.get(1).content);
        }
    }
}
