/*
 * Shows a book's chapter catalog, lets the user fetch single chapters and drives bulk downloads
 * through ChapterDownloadThread. Setup reads the book from intent extras, then either fetches the
 * chapter list over the network or goes straight to loadChapters, which reads the stored catalog
 * file. A download starts by posting a DownloadEvent that onEvent turns into a thread kept in the
 * static downloadTasks map under the book id, and the thread's ChapterDownloadEvent posts come
 * back to onEventMainThread to move the progress bar state. That bar state and the downloading
 * flag decide what the download button does next, while single-chapter results arrive in onResult
 * and are forwarded as messages to handler3.
 */
package com.prinetra.ui2;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.adapter2.ChapterListAdapter;
import com.prinetra.commont.ChapterDownloadEvent;
import com.prinetra.commont.DownloadEvent;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookChapteList;
import com.prinetra.commont.bean.ListBean.BookChapterRes;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.customviews.CustomProgressBar;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.ui.TwoButtonDialog;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.page.PageCrypto;
import com.prinetra.request.BookChapterRequest;
import com.prinetra.request.ChapterListRequest;
import com.prinetra.request.VipChapterRequest;
import com.prinetra.config2.AppSettings;
import com.wang.avi.AVLoadingIndicatorView;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.FileUtils;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.SimpleListAdapter;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class ChapterListActivity extends LayoutFragment implements ResultCallback {

    /**
     * Shared by every page instance and by running threads, which remove their own entry once all
     * chapters are done, so it is concurrent; keys are Long.valueOf of the book id, which throws
     * NumberFormatException for a non-numeric id.
     */
    public static Map<Long, ChapterDownloadThread> downloadTasks = new ConcurrentHashMap<>();
    ListView listView;
    View downloadButton;
    CustomProgressBar progressBar;//进度
    String bookId;
    Handler handler3;
    String bookInfo;
    protected View errorView;
    TextView titleView;
    /**
     * True while this page treats a bulk download as running; it decides whether the download
     * button stops the task and whether a tapped VIP chapter is bought without asking. Most
     * statuses in onEventMainThread clear it.
     */
    boolean downloading = false;
    TwoButtonDialog currentDialog;
    View loadingView;
    List<Nomal_Chapter> chapters;
    PromotionDialog vipDialog, retryDialog, payDialog;

    com.prinetra.reader.chapter.ChapterCache bookCache;
    AVLoadingIndicatorView loadingIndicator;
    Bean_Book bookBean;
    Nomal_Book book;
    com.gyf.barlibrary.e statusBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_catlog;
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        bookId = intent.getStringExtra("key_bookid");
        bookInfo = intent.getStringExtra("key_bookinfo");
        bookBean = JsonUtils.parseObject(bookInfo, Bean_Book.class);
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        statusBar = com.gyf.barlibrary.e.a(this);
        statusBar.c(true).d(false).a(true).a();
        // Returns before any view is bound, so nothing later in setup runs without a book id.
        if (TextUtils.isEmpty(bookId)) {
            getActivity().finish();
            return;
        }
        bindViews();
        showLoading();
        // Must come before setWlTitle and the loading branch below, which both read book.
        convertBookBean();
        // Receives the what codes 105, 106, 107 and 110 sent from onResult and buyChapter.
        handler3 = new ChapterDownloadHandler(this);
        setClickById(R.id.chapter_valuetView);
        setWlTitle(getContext().getString(R.string.chapter_title) + book.getBookname() + "》");
        vipDialog = new VipPayDialog(this, getActivity());
        retryDialog = new RetryDialog(this, getActivity());
        retryDialog.setTitleText(getContext().getString(R.string.download_fail_retry));
        payDialog = new PayPromptDialog(this, getActivity());
        payDialog.setTitleText(getContext().getString(R.string.pay_prompt));
        // Above SDK 28 no runtime storage permission is requested; older versions go through
        // requestStoragePermission and continue in StoragePermissionListener with the same branch.
        if (Build.VERSION.SDK_INT > 28) {
            // The list is fetched when clearCachedChapters returns false or the device is online;
            // only a true result while offline falls back to the stored catalog file.
            if (!ChapterCache.clearCachedChapters(book) || NetworkUtils.getInstance(getActivity().getApplicationContext()).isConnected()) {
                NetRequest.execute(new ChapterListRequest(this, bookId));
            } else {
                loadChapters();
            }
        } else {
            requestStoragePermission();
        }

    }

    /**
     * StoragePermissionListener acts only on request code 100, the number given in this chain, and
     * onActivityResult calls this again for request code 400.
     */
    private void requestStoragePermission() {
        com.yanzhenjie.permission.a_2.a(this)
                .b(100)
                .b(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).a(
                        new PermissionRationaleListener(this)
                ).b(
                permissionCallback
        ).b();
    }

    /**
     * Created during field initialization, so it exists before registerAndShowTitle can reach
     * requestStoragePermission.
     */
    private com.yanzhenjie.permission.e permissionCallback = new StoragePermissionListener(this);

    final void loadChapters() {
        showContent();
        bookCache = createBookCache(book);
        // Chapters come from the catalog file at ChapterCache.getCatalogPath for the book id,
        // never from a response object, so both the network and offline paths show whatever that
        // file holds.
        chapters = JsonUtils.parseArray(FileUtils.readFileText(ChapterCache.getCatalogPath(String.valueOf(book.getBookid()))), Nomal_Chapter.class);
        progressBar.setMax(chapters.size());
        readCount = AppSettings.getInstance().getLoadingPosition(bookId);
        if (!chapters.isEmpty()) {
            // Restores the bar from the saved position: 0 or less gives state 101, equal to the
            // chapter count gives 104, anything between gives 103 with that progress, e.g. 4 of 10
            // shows 103 at 4. An empty list leaves the bar untouched.
            if (readCount <= 0) {
                progressBar.setState(101);
            } else {
                if (readCount == chapters.size()) {
                    progressBar.setState(104);
                } else {
                    progressBar.setState(103);
                    progressBar.setProgress(readCount);
                }
            }
        }
        chapterAdapter = new SimpleListAdapter<Nomal_Chapter>(new ChapterListAdapter(this), getActivity());
        chapterAdapter.setItems(chapters);
        listView.setAdapter(chapterAdapter);
        // A thread for this book may still be alive from an earlier visit; reposting a
        // DownloadEvent makes onEvent cancel and replace it with one bound to this page, and
        // downloading is set so the button acts as stop.
        if (isDownloading(bookId)) {
            EventBus.getDefault().post(new DownloadEvent(book, chapters, bookId, sourceType, false, true));
            downloading = true;
        }
    }

    com.prinetra.reader.chapter.ChapterCache createBookCache(Nomal_Book book1) {
        return new ChapterCache(book1);
    }

    void convertBookBean() {
        book = BeanConverter.toNomalBook(bookBean);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void bindViews() {
        progressBar = (CustomProgressBar) findViewById2(R.id.catlog_progress);
        listView = (ListView) findViewById2(R.id.list);
        listView.setVerticalScrollBarEnabled(false);
        downloadButton = findViewById2(R.id.chapter_valuetView);
        loadingView = findViewById2(R.id.center_loading);
        loadingIndicator = (AVLoadingIndicatorView) findViewById2(R.id.loading_indicator);
        errorView = findViewById2(R.id.err_view);
        errorView.setOnClickListener(this);
        titleView = (TextView) findViewById2(R.id.wl_title);
    }

    /**
     * True only when an entry exists and its thread is still alive; a finished or never-started
     * thread counts as not downloading.
     */
    public static boolean isDownloading(String downloadTaskId) {
        if (downloadTasks.containsKey(Long.valueOf(downloadTaskId))) {
            if (downloadTasks.get(Long.valueOf(downloadTaskId)) != null) {
                return downloadTasks.get(Long.valueOf(downloadTaskId)).isAlive();
            }
        }
        return false;
    }

    /**
     * The entry is removed even when its thread is not alive, which drops finished tasks; an alive
     * thread is only flagged through cancel and keeps running until it next checks its running
     * flag.
     */
    public static void stopDownloadTask(String downloadTaskId, boolean showCancelToast) {
        if (isDownloading(downloadTaskId)) {
            downloadTasks.get(Long.valueOf(downloadTaskId)).cancel(showCancelToast);
        }
        downloadTasks.remove(Long.valueOf(downloadTaskId));
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        listView.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
    }

    public void showContent() {
        loadingView.setVisibility(View.GONE);
        loadingIndicator.hide();
        listView.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the loading view as it is, so callers run showContent first to hide the indicator.
     */
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
    }

    /**
     * The download button stays hidden; the retry path in onClick calls showLoading right after,
     * and loadChapters brings the button back through showContent.
     */
    public void hideError() {
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
    }

    @Override
    public void onResult(Wf_BaseBean data) {
        // Results can arrive after the fragment is detached; without an activity nothing below may
        // touch views or context.
        if (getActivity() == null) {
            return;
        }
        Message msg;
        if (data.isSucess()) {
            if (data instanceof ListBean.BookChapteList) {
                List<Bean_Chapter> items = ((ListBean.BookChapteList) data).getResult();
                if (items != null && items.size() > 0) {
                    String nomalBooksJson = JsonUtils.toJson(BeanConverter.toNomalChapters(items));
                    // A list whose converted chapter JSON fails verifySignature is shown as an
                    // error; on success loadChapters reads the stored catalog file, not items.
                    if (PageCrypto.verifySignature(bookId, nomalBooksJson)) {
                        loadChapters();
                    } else {
                        showContent();
                        showError();
                    }
                } else {
                    showContent();
                    showError();
                }
            }
            if (data instanceof ListBean.BookChapterRes) {
                // Chapter content is converted and checked against bookId and its own chapter id;
                // a failed check only shows a toast and sends no message.
                com.prinetra.reader.model.ChapterInfo chapterInfo = BeanConverter.toChapterContent(((ListBean.BookChapterRes) data).getResult());
                String chapterInfoJson = JsonUtils.toJson(chapterInfo);
                if (!PageCrypto.verifyEncryptedSignature(bookId, chapterInfo.getChapter_id(), chapterInfoJson)) {
                    ToastUtils.showStatusToast(false, getContext().getString(R.string.lost_verify_chap));
                    return;
                }
                msg = new Message();
                msg.what = 110;
                handler3.sendMessage(msg);
            }
        } else {
            // Failure codes -200 and -300 become what 106 and 107, the same numbers as the bar
            // states for which onClick opens payDialog and vipDialog; any other failure only shows
            // a toast.
            if (data.getWf_code() == -200) {
                msg = new Message();
                msg.what = 106;
                handler3.sendMessage(msg);
            } else if (data.getWf_code() == -300) {
                msg = new Message();
                msg.what = 107;
                handler3.sendMessage(msg);
            } else {
                showDownloadError();
            }
        }
    }


    /**
     * An uncached VIP chapter needs confirmation through ChapterLoadDialog unless a bulk download
     * is running, in which case it is bought at once; free chapters are fetched directly.
     */
    private void requestChapterDownload(String chapterId) {
        if (bookCache.isChapterVip(chapterId)) {
            if (!downloading) {
                currentDialog = new ChapterLoadDialog(this, getActivity(), chapterId);
                if (!currentDialog.isShowing()) {
                    currentDialog.show();
                }
            } else {
                buyChapter(chapterId);
            }
        } else {
            loadChapterContent(chapterId);
        }
    }

    void loadChapterContent(String chapterId) {
        NetRequest.execute(new BookChapterRequest(this, bookId, chapterId));
    }

    /**
     * Buys with the logged-in user's openid and token and gets the result in onResult; without a
     * login handler3 gets what 105 and downloading is reset.
     */
    void buyChapter(String chapterId) {
        if (AppSettings.getInstance().isLoggedIn()) {
            String openid = AppSettings.getInstance().getUser().getOpenid();
            String state = AppSettings.getInstance().getUser().getToken();
            NetRequest.execute(new VipChapterRequest(bookId, chapterId, openid, state, "1", sourceType, this));
        } else {
            Message msg = new Message();
            msg.what = 105;
            handler3.sendMessage(msg);
            downloading = false;
        }
    }

    String sourceType = "1";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tapped chapter row carries its Nomal_Chapter as the view tag.
        if (v.getId() == R.id.normal_title && v.getTag() instanceof Nomal_Chapter) {
            // Before any download the book is put on the shelf: saved directly when no reader is
            // open or it is finishing, otherwise the open reader is told to mark it; the download
            // button repeats this step.
            if (!BookShelfStore.isSelfBook(bookId)) {
                if (null == WL_Reader.instance || WL_Reader.instance.isFinishing()) {
                    book.setBook_self(1);
                    BookShelfStore.saveBook(book);
                } else {
                    WL_Reader.instance.setBookSelf(1);
                }
            }
            Nomal_Chapter chapter = (Nomal_Chapter) v.getTag();
            // The cache check uses the book looked up by the chapter's own book id, not the page's
            // book field.
            Nomal_Book book1 = BookShelfStore.findBookByStringId(chapter.getBid());
            if (!ChapterCache.hasCachedChapter(book1, chapter.getTid())) {
                requestChapterDownload(chapter.getTid());
            }
        } else if (v.getId() == R.id.chapter_valuetView) {
            if (!BookShelfStore.isSelfBook(bookId)) {
                if (null == WL_Reader.instance || WL_Reader.instance.isFinishing()) {
                    book.setBook_self(1);
                    BookShelfStore.saveBook(book);
                } else {
                    WL_Reader.instance.setBookSelf(1);
                }
            }
            // While downloading, the button stops the thread with a stop toast; otherwise its
            // effect depends on the bar state set by onEventMainThread, loadChapters or onResume,
            // and states 102 and 104 do nothing.
            if (downloading) {
                downloading = false;
                stopDownloadTask(bookId, true);
            } else {
                if (progressBar.getState() == 105) {
                    // The isShowing check keeps repeated taps from stacking the dialog; any
                    // exception while preparing or showing it is swallowed, as in the two branches
                    // below.
                    if (this.retryDialog.isShowing()) return;
                    try {
                        this.retryDialog.show();
                    } catch (Exception e) {

                    }
                } else if (progressBar.getState() == 106) {
                    if (this.payDialog.isShowing()) return;
                    try {
                        // A getIstopvipclass value of "1" gets a fixed title; otherwise the title
                        // is the user point's info text. A null user point throws inside the try,
                        // so no dialog appears.
                        if (AppSettings.getInstance().getUserPoint().getIstopvipclass().equals("1")) {
                            this.payDialog.setTitleText(getContext().getString(R.string.pay_load_reading));
                        } else {
                            this.payDialog.setContentText(getContext().getString(R.string.pay_chanla));
                            this.payDialog.setTitleText(AppSettings.getInstance().getUserPoint().getInfo());
                        }
                        this.payDialog.setConfirmText(getContext().getString(R.string.pay_chanal_btn));
                        this.payDialog.show();
                    } catch (Exception e) {

                    }
                } else if (progressBar.getState() == 107) {
                    if (this.vipDialog.isShowing()) return;
                    try {
                        if (AppSettings.getInstance().getUserPoint().getIstopvipclass().equals("1")) {
                            this.vipDialog.setTitleText(getContext().getString(R.string.pay_purchase_reading));
                        } else {
                            this.vipDialog.setContentText(getContext().getString(R.string.pay_chanla));
                            this.vipDialog.setTitleText(AppSettings.getInstance().getUserPoint().getInfo());
                        }
                        this.vipDialog.setConfirmText(getContext().getString(R.string.pay_chanal_btn));
                        this.vipDialog.show();
                    } catch (Exception e) {

                    }
                } else if (progressBar.getState() == 101 || progressBar.getState() == 103) {
                    // States 101 and 103 post a DownloadEvent; the new thread walks every chapter
                    // from the first, counting cached ones without requests, so it carries on
                    // where the cache ends.
                    downloading = true;
                    EventBus.getDefault().post(new DownloadEvent(book, chapters, bookId, sourceType, true, userConfirmed));
                }
            }
        } else if (v.getId() == R.id.err_view) {
            hideError();
            showLoading();
            // Retry uses the same clearCachedChapters test as setup but without the network check:
            // false fetches the list, true reads the stored catalog.
            if (!ChapterCache.clearCachedChapters(book)) {
                NetRequest.execute(new ChapterListRequest(this, bookId));
            } else {
                loadChapters();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.b();
        }
    }

    /**
     * Set on confirm by ChapterLoadDialog and DownloadConfirmDialog; once true, status 113 no
     * longer opens a DownloadConfirmDialog.
     */
    boolean userConfirmed;
    SimpleListAdapter<Nomal_Chapter> chapterAdapter;
    private int readCount;

    /**
     * Starts a fresh ChapterDownloadThread for each DownloadEvent, replacing any entry for the
     * same book id; an old alive thread is cancelled with the event's showStopToast but not
     * joined, so it can still post its stop event after the new one starts. In greenrobot EventBus
     * onEvent runs on the posting thread.
     */
    public void onEvent(DownloadEvent event) {
        if (!downloadTasks.containsKey(Long.valueOf(event.book.getBookid()))) {
            downloadTasks.put(Long.valueOf(event.book.getBookid()), new ChapterDownloadThread(this, event));
        } else {
            stopDownloadTask(event.book.getBookid() + "", event.showStopToast);
            downloadTasks.put(Long.valueOf(event.book.getBookid()), new ChapterDownloadThread(this, event));
        }
        downloadTasks.get(Long.valueOf(event.book.getBookid())).start();
    }

    /**
     * Runs on the main thread and handles only events for this page's book; events for other books
     * are ignored.
     */
    public void onEventMainThread(ChapterDownloadEvent event) {
        if (bookId.equals(event.bookId)) {
            // finished is set by the thread on the last chapter's event and takes precedence over
            // any status.
            if (event.finished) {
                progressBar.setState(104);
                downloading = false;
            } else {
                if (event.status == 102) {
                    progressBar.setProgress(event.progress);
                    // Reaching the chapter count also ends the download, e.g. progress 10 of 10
                    // sets state 104; anything lower shows state 102.
                    if (event.progress == chapters.size()) {
                        progressBar.setState(104);
                        downloading = false;
                    } else {
                        progressBar.setState(102);
                    }
                } else if (event.status == 105) {
                    progressBar.setState(105);
                    downloading = false;
                } else if (event.status == 106) {
                    progressBar.setState(106);
                    downloading = false;
                } else if (event.status == 107) {
                    progressBar.setState(107);
                    downloading = false;
                } else if (event.status == 103) {
                    progressBar.setState(103);
                    downloading = false;
                } else if (event.status == 110) {
                    // Status 110 only redraws the list rows.
                    chapterAdapter.notifyDataSetChanged();
                } else if (event.status == 111) {
                    showContent();
                    showError();
                    setTitle(getContext().getString(R.string.title_catlog));
                    downloading = false;
                } else if (event.status == 112) {
                    showDownloadError();
                } else if (event.status == 113) {
                    // A thread started without autoDownload posts 113 at its first uncached
                    // chapter: the bar goes back to 103 and, unless the user already confirmed,
                    // DownloadConfirmDialog asks before a new download.
                    progressBar.setState(103);
                    downloading = false;
                    if (!userConfirmed) {
                        currentDialog = new DownloadConfirmDialog(this, getActivity());
                        if (!currentDialog.isShowing()) {
                            currentDialog.show();
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read because a running thread keeps saving its position while the page is in the
        // background; same rules as loadChapters, skipped until chapters are loaded.
        readCount = AppSettings.getInstance().getLoadingPosition(bookId);
        if (chapters != null) {
            if (!chapters.isEmpty()) {
                if (readCount <= 0) {
                    progressBar.setState(101);
                } else {
                    if (readCount == chapters.size()) {
                        progressBar.setState(104);
                    } else {
                        progressBar.setProgress(readCount);
                        progressBar.setState(103);
                    }
                }
            }
        }
    }

    private void showDownloadError() {
        ToastUtils.showStatusToast(false, getContext().getString(R.string.notify_download_error));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 400 is the request code StoragePermissionListener passes on, so coming back with it
        // restarts the permission request.
        if (requestCode == 400) {
            requestStoragePermission();
        }
    }
}
