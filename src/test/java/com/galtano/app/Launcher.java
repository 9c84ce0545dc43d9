/*
 * Drives the app end to end under Robolectric as a single test. It starts the stub server, builds
 * the splash from a launcher intent, follows the intent the splash starts into the main activity,
 * clicks through four tabs and, when the screen property is set, opens one more screen. Each
 * activity is built by hand from the intent the previous one queued, which nextStarted takes off
 * the application's started list. show prints a view tree's visible texts and writes a PNG of it.
 * ask, settle and the KEEP callback let static code send the app's own requests and pump the main
 * looper until answers arrive.
 */
package com.galtano.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtano.server.Data;
import com.galtano.server.StubServer;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ShareUser;
import com.prinetra.commont.bean.UserBeans;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.WL_SplashActivity;
import com.prinetra.request.ApiUrls;
import com.prinetra.request.AutoRenewalRequest;
import com.prinetra.request.BookDetailRequest;
import com.prinetra.request.CommentListRequest;
import com.prinetra.request.LoginRequest;
import com.prinetra.request.UserStoreRecommendRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.JsonUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start command (README): starts the local server, launches WL_SplashActivity under
 * Robolectric, follows it to WL_MainActivity, prints what each tab shows and saves a screenshot
 * of each under target/screens/. With -Dscreen=N it also opens screen N as the app's callers do
 * (see open; the book is -Dbook, default 1001).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class Launcher {
    /**
     * A relative path, so the PNGs land under whatever working directory the test runs in. start
     * creates the folder before the first show writes into it.
     */
    private final File screens = new File("target/screens");

    /**
     * Static because the static open reads its users. It stays null until start assigns it, so
     * open only works after start has run.
     */
    private static StubServer server;

    @Test
    public void start() throws Exception {
        server = StubServer.start();
        // The result of mkdirs is ignored, so a folder left from an earlier run is reused and its
        // files are overwritten.
        screens.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup drives the splash through create, start and resume, so anything it starts is
        // already queued when nextStarted polls.
        WL_SplashActivity splash = Robolectric.buildActivity(WL_SplashActivity.class, launch).setup().get();
        show("splash", splash.getWindow().getDecorView());

        // Blocks until the splash has started the main activity. Intents for other activities
        // queued before it are consumed on the way.
        Intent next = nextStarted(WL_MainActivity.class);
        WL_MainActivity main = Robolectric.buildActivity(WL_MainActivity.class, next).setup().get();
        // Ids and names are paired by index: each id is clicked in turn and its screenshot is
        // saved under the name at the same index. Both arrays must stay the same length, since the
        // loop runs over tabs.length.
        int[] tabs = {R.id.a, R.id.b, R.id.c, R.id.d};
        String[] names = {"shelf", "channel", "mine", "discover"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Three seconds of looper time let each tab's requests get answered and rendered
            // before the screenshot is taken.
            settle(3000);
            show(names[i], main.getWindow().getDecorView());
        }

        // An empty property counts as not set, so only the tabs are shown.
        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty()) {
            // A non-numeric value makes parseInt throw NumberFormatException, which ends the test
            // before any screen is opened.
            int code = Integer.parseInt(screen);
            // Drops intents queued while the tabs were clicked. Otherwise nextStarted could return
            // an earlier WL_NomalActivity intent instead of the one open starts.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            open(main, code);
            Intent open = nextStarted(WL_NomalActivity.class);
            WL_NomalActivity page = Robolectric.buildActivity(WL_NomalActivity.class, open).setup().get();
            settle(3000);
            show("screen_" + screen, page.getWindow().getDecorView());
        }
    }

    /**
     * Opens screen N as the app's own callers do (jobs.md §1), with the extras they pass: the book -Dbook (default
     * 1001) and what the local server answers the app's own requests for it. The screens of a logged-in user are
     * opened after a login as the data file's first user.
     */
    static void open(WL_MainActivity main, int code) throws Exception {
        // Read once and reused by every case that needs a book. For example, -Dbook=1006 makes
        // cases 1, 2, 13, 16, 17 and 18 all use book 1006.
        String book = System.getProperty("book", "1001");
        // These codes need a session. The first user in the server's data logs in through the
        // app's own LoginRequest, and the returned login string is saved in the settings the
        // screens read. Arrays.asList boxes the ints, so contains compares Integer values.
        if (Arrays.asList(30, 37, 38, 39, 40, 41, 42, 43, 46).contains(code)) {
            Data.User user = server.state().users.get(0);
            String login = ((UserBeans.User_LoginRes) ask(new LoginRequest(user.loginName, user.password, KEEP))).getResult();
            AppSettings.getInstance().saveLogin(login);
        }
        // Only the four screens that take the book's detail fetch it. For every other code detail
        // stays null and no detail request is sent.
        Bean_Book detail = code == 2 || code == 13 || code == 16 || code == 17
                ? ((ListBean.BookResult) ask(new BookDetailRequest(KEEP, book))).getResult() : null;
        switch (code) {
            case 1: NomalActivityLauncher.openBookDetail(main, 1, book, null); break;
            // The detail is passed as its JSON text rather than as the bean, the same way cases 16
            // and 17 pass it.
            case 2: NomalActivityLauncher.openBookChapters(main, book, JsonUtils.toJson(detail), main.getString(R.string.catalog_title)); break;
            case 8: NomalActivityLauncher.openLoveUrl(main, 1, "apilist/editor", "editor"); break; // a list of the data file
            case 10: NomalActivityLauncher.openMoreTags(main, main.getString(R.string.bookshop_recommend_tag), "0"); break;
            case 13: NomalActivityLauncher.openNovelBook(main, detail); break;
            case 16: NomalActivityLauncher.openBookOrder(main, book, JsonUtils.toJson(detail), "0"); break;
            case 17: NomalActivityLauncher.openBookSource(main, book, JsonUtils.toJson(detail), main.getString(R.string.booksource_title)); break;
            case 18:
                Bean_Comment comment = null; // the last one with replies, else the first
                // Example: with reply counts "0", "3", "0", "2", the first pass takes the first
                // comment, then "3" and "2" replace it, so the comment with "2" is opened. Counts
                // are compared as strings, so only the exact text "0" counts as having no replies.
                for (Bean_Comment c : ((ListBean.BookCommentList) ask(new CommentListRequest(book, 1, KEEP))).getResult()) {
                    if (comment == null || !"0".equals(c.getReplyCount())) comment = c;
                }
                // The title is the chosen comment's reply count followed by the comment-detail
                // title string.
                NomalActivityLauncher.openBookInfoPage(main, JsonUtils.toJson(comment), comment.getReplyCount() + main.getString(R.string.comment_detail_title));
                break;
            case 20: NomalActivityLauncher.openUrlPage(main, "http://public.client.reader-app.example/v1708/h5/helpcenter?language=2", main.getString(R.string.帮助中心)); break;
            case 26: // as a phone login of a new number hands it on
                // Carries the fields of a phone login. The area code comes from the location code
                // stored in the app's settings, and the whole bean is handed over as JSON under
                // key_title through start.
                ShareUser phone = new ShareUser();
                phone.setPlatname("phone");
                phone.setUsername("reader0912");
                phone.setAreacode(AppSettings.getInstance().getLocationCode());
                phone.setPhone("0912345678");
                start(main, code, "key_title", JsonUtils.toJson(phone));
                break;
            case 34: NomalActivityLauncher.openNomalUrls(main, "http://client.readerapp.example/appcomment/?language=2", main.getString(R.string.rate5star_message)); break;
            case 36:
                // The recommendation answer itself is passed on, together with the novel id of its
                // first entry as the one to show.
                ListBean.GetuserstoretuijianClient client = (ListBean.GetuserstoretuijianClient) ask(new UserStoreRecommendRequest(KEEP));
                NomalActivityLauncher.openStoreRecommendList(main, main.getString(R.string.tuijiantype), client, client.getResult().get(0).getNovelid());
                break;
            case 37: NomalActivityLauncher.openWithJumpType(main, 37, 6); break;
            case 38: NomalActivityLauncher.openWebPage(main, ApiUrls.signInUrl, main.getString(R.string.reward_sign)); break;
            case 41: NomalActivityLauncher.openWithFrom(main, 41, "notread"); break;
            // The member data returned for AutoRenewalRequest goes through start as a non-String
            // extra, so it has to be Serializable.
            case 42: start(main, code, "key_object_nomal", ((ListBean.GetMember) ask(new AutoRenewalRequest(KEEP))).getResult()); break;
            case 46: NomalActivityLauncher.openHelpPage(main, "http://pay.books.example/action/api_client/fasterpay?reqmethod=post", main.getString(R.string.try_more_pay)); break;
            // Any code without its own case opens its screen through openWithType with no extras.
            default: NomalActivityLauncher.openWithType(main, code);
        }
    }

    /** Screen N with one extra, as BaseFragment.startNomalActivityWithTitle/WithBean start it. */
    private static void start(WL_MainActivity main, int code, String key, Object extra) {
        Intent intent = new Intent(main, WL_NomalActivity.class);
        // The screen code travels inside the intent through setSubType; WL_NomalActivity is the
        // fixed target class.
        ActivityTransitions.setSubType(intent, code);
        // The String overload keeps text extras readable with getStringExtra. Any other extra must
        // be Serializable, or the cast throws ClassCastException.
        if (extra instanceof String) intent.putExtra(key, (String) extra);
        else intent.putExtra(key, (Serializable) extra);
        main.startActivity(intent);
    }

    /**
     * Written by KEEP and read by ask. This is a single static slot, so only one ask may be
     * waiting at a time.
     */
    private static Wf_BaseBean answer;
    /**
     * The one callback passed to every request built in open, so every answer lands in the same
     * slot.
     */
    private static final ResultCallback KEEP = new ResultCallback() {
        @Override
        public void onResult(Wf_BaseBean bean) {
            answer = bean;
        }
    };

    /** Sends one of the app's requests to the local server and waits for its answer. */
    private static Wf_BaseBean ask(Wf_ClientBean<?> request) throws InterruptedException {
        // Reset first, so an answer left over from the previous request cannot end this wait at
        // once.
        answer = null;
        NetRequest.execute(request);
        // Polls up to 500 times, each round at least 20 ms of looper work. After about ten seconds
        // without an answer it returns null.
        for (int i = 0; i < 500 && answer == null; i++) settle(20);
        return answer;
    }

    /** Runs the main looper for a while, so that answers of the server arrive and are shown. */
    private static void settle(long millis) throws InterruptedException {
        // A wall-clock deadline: settle(3000) runs about 150 idle-and-sleep rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // idle runs every task already posted to the main looper. The sleep between rounds
            // gives work on other threads time to post the next task.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Polls the started-activity list up to 500 times with 20 ms pauses, then throws
     * AssertionError. getNextStartedActivity removes each intent it returns, so intents for other
     * activities are consumed and lost.
     */
    private static Intent nextStarted(Class<?> activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Compares class names, so only the exact activity class matches, not a subclass.
            if (intent != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    /**
     * Prints the texts first, then writes a PNG named after the screen into target/screens,
     * replacing any earlier file of that name.
     */
    private void show(String name, View root) throws Exception {
        // LinkedHashSet keeps texts in tree order and prints a repeated text only once.
        Set<String> texts = new LinkedHashSet<String>();
        collect(root, texts);
        System.out.println("== " + name + ": " + texts);
        // Math.max(1, …) keeps a view that has no size yet from reaching createBitmap, which
        // rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"));
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void collect(View view, Set<String> texts) {
        // A hidden view ends the walk for its whole subtree, so texts inside gone or invisible
        // parents never appear.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so blank labels do not add an empty string to the set.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, in child order, which fixes the order in which texts are printed.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
