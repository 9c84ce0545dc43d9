/*
 * Pages through a book one screen at a time while keeping the previous, current and next chapters
 * from ChapterCache loaded, each with its own TextPager. Three positions drive the paging:
 * pageIndex (start of the shown page), chapterProgress (its end) and prevProgress (start of the
 * page before), and refreshViews recomputes the last two while redrawing the start, current and
 * end views. moveForward and moveBackward step to one of these positions or, at a chapter edge,
 * rotate the chapter and pager triples. When a neighbouring chapter is absent or too short, the
 * listener is told instead, and each chapter change logs an analytics event.
 */
package com.prinetra.reader.chapter;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.galtano.app.R;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.display.PaintHolder;
import com.prinetra.reader.util.ReaderLog;
import com.prinetra.reader.model.ChapterInfo;
import com.prinetra.reader.model.DrawTextBean;
import com.prinetra.reader.model.ReaderPageInfo;
import com.prinetra.reader.settings.ReaderSettings;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.text.DecimalFormat;

import org.elrivex.mini.util.ToastUtils;

/**
 * 章节内页面控制器，负责维护当前章节的分页与内容状态。
 */
public class ReadPageController {
    ChapterCache chapterCache;
    WL_Reader activity;
    ChapterListener listener;
    /**
     * Start of the shown page in TextPager positions; 0 means the chapter's first page.
     */
    protected int pageIndex = 0;
    /**
     * End of the shown page, set by refreshViews; when it equals the pager length, the chapter's
     * last page is showing.
     */
    protected int chapterProgress = 0;
    /**
     * Start of the page before the shown one, set by updateStartView; on a chapter's first page it
     * is the start of the previous chapter's last page.
     */
    protected int prevProgress = 0;
    private ChapterInfo currentChapter;
    private ChapterInfo nextChapter;
    private ChapterInfo prevChapter;
    private TextPager currentPages;
    private TextPager nextPages;
    private TextPager prevPages;
    /**
     * Spare pager recycled when chapters rotate, so a rotation resets an existing pager's text and
     * allocates only when none is spare.
     */
    private TextPager tempPages;
    DrawTextBean startView;
    DrawTextBean currentView;
    DrawTextBean endView;
    AppEventsLogger analytics;
    ReaderPageInfo pageStyle;

    /**
     * Returned by getStartView on the first page of the first chapter when the book-cover setting
     * is on; refreshViews does not draw into it.
     */
    DrawTextBean secondaryView;
    /**
     * Of these, navDirection is only ever set to stateEnd (forward) or stateMiddle (backward).
     */
    protected final int stateStart = 0;
    protected final int stateMiddle = 1;
    protected final int stateEnd = 2;
    protected final int stateAfter = 3;
    protected final int stateLast = 4;
    protected int navDirection = 0;

    /**
     * Constructor
     *
     * @param bookReference Reader activity
     * @param chapterInfo   Current chapter info.
     * @param catalogs      Chapter cache of the book
     */
    public ReadPageController(WL_Reader bookReference,
                               ChapterInfo chapterInfo, ChapterCache catalogs) {

        this.chapterCache = catalogs;
        this.activity = bookReference;
        this.analytics = AppEventsLogger.newLogger(activity);

        pageStyle = PaintHolder.getPaintSet();

        ReaderLog.debug(this, "curChapterInfo->" + chapterInfo);

        // setChapter must run before initViews, because initViews calls refreshViews, which reads
        // currentPages and currentChapter.
        setChapter(chapterInfo);

        initViews();

    }

    protected void initViews() {
        currentView = new DrawTextBean(pageStyle);
        startView = new DrawTextBean(pageStyle);
        endView = new DrawTextBean(pageStyle);
        secondaryView = new DrawTextBean(pageStyle);

        refreshViews();
    }

    /**
     * On a chapter's last page: the last catalog chapter shows a toast and opens login, a next
     * chapter that is absent or under 100 characters goes to onChapterLoaded, and otherwise
     * chapters rotate. Mid-chapter it advances to the current page's end. The 100-character count
     * includes the title prefix that loadPage adds.
     */
    public void moveForward(Nomal_Book books) {
        navDirection = stateEnd;
        if (isAtChapterEnd()) {

            if (chapterCache.isLastChapter(currentChapter.getChapter_id())) {

                ToastUtils.showStatusToast(false,
                        activity.getString(R.string.read_last_chapter));

                NomalActivityLauncher.openLogin(activity,
                        false);
                return;
            } else if (nextChapter == null) {
                if (listener != null)
                    listener.onChapterLoaded(currentChapter);
                return;
            } else if (nextChapter != null
                    && nextChapter.getChapter_content().length()<100  ) {
                if (listener != null)
                    listener.onChapterLoaded(currentChapter);

                return;
            }
            // The old current becomes previous and the old next becomes current; the old previous
            // pager is reset to the new next chapter's text at 0.
            pageIndex = 0;
            prevChapter = currentChapter;
            currentChapter = nextChapter;
            nextChapter = chapterCache.loadNextPage(currentChapter);
            tempPages = prevPages;
            prevPages = currentPages;
            currentPages = nextPages;

            if (nextChapter != null) {

                if (tempPages != null) {
                    tempPages.setText(nextChapter.getChapter_content(), 0);
                } else {
                    tempPages = new TextPager(
                            nextChapter.getChapter_content(), 0);
                }
                nextPages = tempPages;
            } else {
                nextPages = null;
            }
            refreshViews();
            reportChapterRead("" + chapterCache.getBook().getBookid(),
                    currentChapter.getChapter_id(), currentChapter.isVip());

        } else {
            pageIndex = chapterProgress;
            refreshViews();
        }
    }

    public void notifyChapterLoaded(Nomal_Chapter nomal_chapter) {

        if (listener != null) {

            listener.onChapterMetaReady(nomal_chapter);
        }
    }

    /**
     * Replaces all three chapters from the cache, builds a pager at each loaded chapter's saved
     * position and opens the current chapter at its saved position.
     */
    public void setChapter(ChapterInfo chapter) {
        this.currentChapter = chapter;
        nextChapter = chapterCache
                .loadNextPage(currentChapter);
        prevChapter = chapterCache
                .loadPrevPage(currentChapter);


        currentPages = new TextPager(currentChapter.getChapter_content(),
                currentChapter.getPosition() );
        pageIndex=chapter.getPosition();

        if (nextChapter != null) {
            nextPages = new TextPager(nextChapter.getChapter_content(),
                    nextChapter.getPosition());
        }
        if (prevChapter != null) {
            prevPages = new TextPager(prevChapter.getChapter_content(),
                    prevChapter.getPosition());
        }


        reportChapterRead("" + chapterCache.getBook().getBookid(),
                currentChapter.getChapter_id(), currentChapter.isVip());
    }
    public void setListener(ChapterListener listener) {
        this.listener = listener;
    }

    /**
     * Called on construction, from setChapter and on every rotation, so each chapter opened is
     * logged once.
     */
    public void reportChapterRead(String novelId, String chapterId, boolean isVip) {
        Bundle mBundle = new Bundle();
        mBundle.putString("novelid",novelId);
        mBundle.putString("chapterid",chapterId);
        mBundle.putBoolean("Isvip", isVip);
        analytics.logEvent("access_read_page", mBundle);
    }

    /**
     * Mid-chapter it is always true; on the first page it decrypts the previous chapter from disk
     * to check that it exists.
     */
    public boolean canGoPrev() {
        if (isAtChapterStart()) {
            if (chapterCache.loadPrevPage(currentChapter) != null) {
                return true;
            }
            return false;
        } else return true;

    }

    public boolean canGoNext() {
        if (isAtChapterEnd()) {
            if (chapterCache.loadNextPage(currentChapter) != null) {
                return true;
            }
            return false;
        } else return true;

    }

    /**
     * Blocked on the first page when this is the catalog's first chapter or when the previous
     * chapter cannot be loaded.
     */
    public boolean isPrevBlocked() {
        if (chapterCache.isFirstChapter(currentChapter.getChapter_id()) && isAtChapterStart()) {
            return true;
        } else {
            return isAtChapterStart() && !chapterCache.hasPrevPage(currentChapter);
        }
    }

    public boolean isPrevChapterVipAtStart() {
        return chapterCache.isFirstChapter(currentChapter.getChapter_id()) && isAtChapterStart();
    }

    /**
     * Blocked on the last page when this is the last catalog chapter, or when the next chapter
     * neither loads from disk nor is held in nextChapter.
     */
    public boolean isNextBlocked() {
        if (chapterCache.isLastChapter(currentChapter.getChapter_id()) && isAtChapterEnd()) {
            return true;
        } else {
            return isAtChapterEnd() && !chapterCache.hasNextPage(currentChapter) && nextChapter == null;
        }
    }

    /**
     * Each call reads and decrypts a chapter file; updateStartView and updateEndView call these at
     * a chapter edge on every redraw.
     */
    public boolean canLoadPrevChapter() {
        if (chapterCache.isFirstChapter(currentChapter.getChapter_id())) {
            return false;
        } else {
            return chapterCache.loadPrevPage(currentChapter) != null;
        }
    }

    public boolean canLoadNextChapter() {
        if (chapterCache.isLastChapter(currentChapter.getChapter_id())) {
            return false;
        } else {
            return chapterCache.loadNextPage(currentChapter) != null;
        }
    }

    public DrawTextBean getStartView() {
        if (ReaderSettings.getInstance().isBookCover() && isPrevChapterVipAtStart()) {
            return secondaryView;
        } else {
            return startView;
        }
    }

    public DrawTextBean getCurrentView() {
        return currentView;
    }

    public DrawTextBean getEndView() {
        return endView;
    }

    /**
     * Mirrors moveForward: on the first page, the first catalog chapter stays put and is redrawn
     * unless the book-cover setting is on, and a previous chapter that is absent or under 100
     * characters goes to onChapterSelected.
     */
    public void moveBackward() {
        navDirection = stateMiddle;
        if (isAtChapterStart()) {

            if (chapterCache.isFirstChapter(currentChapter.getChapter_id())) {
                if (ReaderSettings.getInstance().isBookCover()) {
                    return;
                }
                refreshViews();
                return;
            } else if (prevChapter == null) {

                if (listener != null)
                    listener.onChapterSelected(currentChapter);
                return;
            } else if (prevChapter != null
                    && prevChapter.getChapter_content().length()<100  ) {

                if (listener != null)
                    listener.onChapterSelected(currentChapter);

                return;
            }

            // updateStartView set prevProgress to the start of the previous chapter's last page,
            // so the reader lands on that page.
            pageIndex = prevProgress;
            nextChapter = currentChapter;
            currentChapter = prevChapter;
            prevChapter = chapterCache.loadPrevPage(currentChapter);
            // The old next pager is recycled for the new previous chapter and reset to position 0.
            tempPages = nextPages;
            nextPages = currentPages;
            currentPages = prevPages;

            if (prevChapter != null) {

                if (tempPages != null) {
                    tempPages.setText(prevChapter.getChapter_content(), 0);
                } else {
                    tempPages = new TextPager(
                            prevChapter.getChapter_content(), 0);
                }
                prevPages = tempPages;
            } else {
                prevPages = null;
            }
            refreshViews();
            reportChapterRead("" + chapterCache.getBook().getBookid(),
                    currentChapter.getChapter_id(), currentChapter.isVip());

        } else {

            pageIndex = prevProgress;
            refreshViews();
        }
    }

    public void resetScroll() {
        chapterProgress = 0;
    }

    /**
     * chapterProgress must be updated before updateEndView and updateStartView, which test
     * isAtChapterEnd and read it.
     */
    public void refreshViews() {
        if (isAtChapterStart()) {
            try {
            	 // Exceptions from loadDanmu are ignored so that drawing continues.
            	 activity.loadDanmu(getCurrentChapterId());
            	
            } catch (Exception e) {
				// ignored
			}
        }
        currentPages.fillForward(currentView, pageStyle, pageIndex);
        chapterProgress = currentPages.getPosition();
        // The footer uses the page start: pageIndex 250 in a text of length 1000 shows "25.00%".
        float chapterProcess = pageIndex * 100f / currentPages.getLength();
        DecimalFormat fnum = new DecimalFormat("#0.00");

        currentView.setFooter(fnum.format(chapterProcess) + "%");

        currentView.setOffset(pageIndex);
        currentView.setChapterTitle(currentChapter.getChapter_title());

        updateEndView();
        updateStartView();
    }

    private void updateEndView() {

        // Tells the activity whether the chapter's last page is now shown.
        if(isAtChapterEnd()){
            activity.sendUpdateMessage(true);
        }

        if (!isAtChapterEnd()) {
            activity.sendUpdateMessage(false);
            // Mid-chapter, the end view is the next page, starting where the current page ends.
            currentPages.fillForward(endView, pageStyle, chapterProgress);
            float chapterProcess = chapterProgress * 100f
                    / currentPages.getLength();
            DecimalFormat fnum = new DecimalFormat("#0.00");

            endView.setFooter(fnum.format(chapterProcess) + "%");

            endView.setOffset(chapterProgress);
            endView.setChapterTitle(currentChapter.getChapter_title());

        } else if (canLoadNextChapter()) {
            if (nextPages != null && nextChapter != null) {
                // On the last page, the end view is the next chapter's first page, with the footer
                // always "0.00%".
                nextPages.fillForward(endView, pageStyle, 0);
                float chapterProcess = 0 * 100f / nextPages.getLength();
                DecimalFormat fnum = new DecimalFormat("#0.00");
                endView.setFooter(fnum.format(chapterProcess) + "%");

                endView.setOffset(0);
                endView.setChapterTitle(nextChapter.getChapter_title());
            }

        }
    }

    private void updateStartView() {
        if (!isAtChapterStart()) {
            currentPages.fillBackward(startView, pageStyle, pageIndex);
            prevProgress = currentPages.getPosition();
            if (prevProgress == 0) {
                // When the backward fill reaches the chapter start, the page is redrawn forward
                // from 0, matching what moveBackward then shows with pageIndex 0.
                currentPages.fillForward(startView, pageStyle, 0);
            }

            float chapterProcess = prevProgress * 100f
                    / currentPages.getLength();
            DecimalFormat fnum = new DecimalFormat("#0.00");

            startView.setFooter(fnum.format(chapterProcess) + "%");

            startView.setOffset(prevProgress);
            startView.setChapterTitle(currentChapter.getChapter_title());

        } else if (canLoadPrevChapter()) {

            if (prevPages != null && prevChapter != null) {
                // On the first page, the start view is the previous chapter's last page, found by
                // filling backward from that chapter's length.
                prevPages.fillBackward(startView, pageStyle,
                        prevPages.getLength());
                prevProgress = prevPages.getPosition();

                float chapterProcess = prevProgress * 100f
                        / prevPages.getLength();
                DecimalFormat fnum = new DecimalFormat("#0.00");
                startView.setFooter(fnum.format(chapterProcess) + "%");

                startView.setOffset(prevProgress);
                startView.setChapterTitle(prevChapter.getChapter_title());
            }

        } else {
            isPrevChapterVipAtStart();
        }
    }

    public boolean isAtChapterStart() {
        return pageIndex == 0;
    }

    public boolean isAtChapterEnd() {
        return chapterProgress == currentPages.getLength();
    }

    public ChapterInfo getCurrentChapter() {
        return currentChapter;
    }

    public String getCurrentChapterId() {
        if (currentChapter == null) {
            return "";
        }
        return currentChapter.getChapter_id();
    }

    public int getPageIndex() {
    	// A negative value is clamped to 0 and stored, so later isAtChapterStart checks also see
    	// 0.
    	if (pageIndex<0) {
			pageIndex=0;
		}
        return pageIndex ;
    }
}
