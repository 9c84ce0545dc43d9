/*
 * Downloads a book's chapters one after another on a background thread and reports progress to
 * ChapterListActivity through EventBus ChapterDownloadEvent posts. Each uncached chapter is
 * requested over the network, VIP ones through a purchase request, and run() then polls
 * ChapterCache until the chapter appears. The volatile running flag is cleared by cancel() or by a
 * purchase attempt without login, and both loops check it to stop. The position saved in
 * AppSettings after each chapter is what the page reads back to restore its progress bar.
 */
package com.prinetra.ui2;

import com.prinetra.commont.ChapterDownloadEvent;
import com.prinetra.commont.DownloadEvent;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.request.BookChapterRequest;
import com.prinetra.request.VipChapterRequest;
import com.prinetra.config2.AppSettings;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

class ChapterDownloadThread extends Thread {
    int downloadedCount = 0;
    Nomal_Book book;
    ChapterCache bookCache;
    List<Nomal_Chapter> chapters;
    String bookId;
    String sourceType = "1";
    final ChapterListActivity activity;
    /**
     * Written by cancel() on the UI thread and read by this thread's loops, hence volatile; once
     * false, the current wait and the chapter loop both end and run() posts status 103.
     */
    volatile boolean running = true;
    /**
     * Decides whether a stop toast follows the loop; a purchase attempt without login sets it back
     * to true.
     */
    boolean showCancelToast = true;
    boolean autoDownload = false;
    String currentChapterId;

    ChapterDownloadThread(ChapterListActivity activity, DownloadEvent event) {
        super();
        this.activity = activity;
        book = event.book;
        chapters = event.chapters;
        bookId = event.bookId;
        sourceType = event.sourceType;
        autoDownload = event.autoDownload;
        bookCache = new ChapterCache(book);
    }

    private void startChapterDownload(String bookId, String chapterId, String sourceType) {
        if (bookCache.isChapterVip(chapterId)) {
            buyAndDownload(bookId, chapterId, sourceType);
        } else {
            loadChapterContent(bookId, chapterId);
        }
    }

    void loadChapterContent(String bookId, String chapterId) {
        NetRequest.execute(new BookChapterRequest(new ChapterDownloadFailCallback(this, bookId), bookId,
                chapterId));
    }

    void buyAndDownload(String bookId, String chapterId, String sourceType) {
        if (AppSettings.getInstance().isLoggedIn()) {
            String openid = AppSettings.getInstance().getUser().getOpenid();
            String token = AppSettings.getInstance().getUser().getToken();
            NetRequest.execute(
                    new VipChapterRequest(bookId, chapterId, openid, token, "1", sourceType,
                            new ChapterDownloadStopCallback(this, bookId)));
        } else {
            // Without login, status 105 is posted and running is cleared, so run()'s wait ends
            // with the chapter uncached and the post-loop block also posts 103 with the stop
            // toast.
            EventBus.getDefault().post(new ChapterDownloadEvent(bookId, false,
                    105));
            ToastUtils.showStatusToast(false,
                    "您需要登陆后下载……");
            running = false;
            showCancelToast = true;
        }
    }

    public void cancel(boolean showCancelToast) {
        running = false;
        this.showCancelToast = showCancelToast;
    }

    @Override
    public void run() {
        for (int index = 0; index < chapters.size() && running; ++index) {
            currentChapterId = chapters.get(index).getTid();
            try {
                // A chapter already in the cache is counted without a request; finished is true
                // only for the last index, e.g. index 4 of 5 chapters.
                if (ChapterCache.hasCachedChapter(book, currentChapterId)) {
                    downloadedCount = index + 1;
                    EventBus.getDefault().post(new ChapterDownloadEvent(bookId, downloadedCount,
                            index == chapters.size() - 1, 102));
                } else {
                    if (autoDownload) {
                        startChapterDownload(bookId, currentChapterId, sourceType);
                        // Waits in 500 ms steps until the chapter shows up in the cache, or until
                        // running is cleared (cancel() or a blocked chapter); a chapter not got
                        // then is neither counted nor saved.
                        while (running && !ChapterCache.hasCachedChapter(book, currentChapterId)) {
                            Thread.sleep(500);
                        }
                        // Reached only when the wait ended because running went false, so this
                        // break always leads to the stop event after the loop.
                        if (!ChapterCache.hasCachedChapter(book, currentChapterId)) {
                            break;
                        }
                        downloadedCount = index + 1;
                        EventBus.getDefault().post(new ChapterDownloadEvent(bookId, downloadedCount,
                                index == chapters.size() - 1, 102));
                    } else {
                        // Without autoDownload the first uncached chapter ends the thread with
                        // status 113 and the current count; running stays true, so no stop event
                        // or toast follows.
                        EventBus.getDefault().post(new ChapterDownloadEvent(bookId, downloadedCount,
                                false, 113));
                        return;
                    }
                }
                // Saves index + 1 as the resume position that ChapterListActivity reads in
                // loadChapters and onResume; a break, return or interrupt skips it.
                AppSettings.getInstance().setLoadingPosition(bookId, index + 1);
                // downloadedCount is index + 1 here, so this holds only on the last chapter, e.g.
                // index 9 of 10; the finished task then removes itself from the shared
                // downloadTasks map.
                if (downloadedCount == chapters.size()) {
                    ToastUtils.showStatusToast(true, "恭喜下载《" + book.getBookname() + "》完成！");
                    ChapterListActivity.downloadTasks.remove(Long.valueOf(bookId));
                }
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged; the loop moves on to the next chapter
                // without saving this one's position.
                e.printStackTrace();
            }
        }
        if (!running) {
            EventBus.getDefault().post(new ChapterDownloadEvent(bookId, downloadedCount, false, 103));
            if (showCancelToast) {
                ToastUtils.showStatusToast(false, "下载《" + book.getBookname() + "》停止");
            }
        }
    }
}
