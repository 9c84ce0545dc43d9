/*
 * Process-wide singleton that keeps three page bitmaps (cur, next, prev) with matching canvases,
 * has the ReadPageController's page views draw into them, and hands them to the page-turn
 * animation through swapBuffers. initReader must run before the other page methods, because it
 * creates the view, bitmaps and renderer and sets the theme, book and pageLoader they use. A page
 * turn rotates the buffers through tmpBitmap so that only one page is redrawn, while theme and
 * font changes redraw in place. It also saves reading progress to the bookshelf.
 */
package com.prinetra.reader.page;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;

import com.galtano.app.R;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.callback.PageFlipListener;
import com.prinetra.reader.callback.PageViewHost;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.chapter.ReadPageController;
import com.prinetra.reader.display.PaintHolder;
import com.prinetra.reader.display.ReaderConstants;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.model.ChapterInfo;
import com.prinetra.reader.model.ChapterIntentBuilder;
import com.prinetra.reader.model.DrawTextBean;
import com.prinetra.reader.model.ReaderPageInfo;
import com.prinetra.reader.pageturn.HorizontalPageAnimation;
import com.prinetra.reader.pageturn.PageAnimation;
import com.prinetra.reader.pageturn.PageView;
import com.prinetra.reader.settings.ReaderSettings;

import java.util.List;

import org.elrivex.mini.util.ToastUtils;
import com.prinetra.utils.AppContext;

/**
 * 管理阅读器的视图运作及阅读记录存储.
 */
public class ReaderPageManager implements PageViewHost {
	/**
	 * Created lazily and kept for the life of the process, so the view and bitmaps built by the
	 * first initReader are reused by later readers.
	 */
	private static ReaderPageManager instance;
	public Context context;
	public Resources resources;

	ReaderPageInfo theme;
	DrawTextBean prevPage;
	DrawTextBean nextPage;
	DrawTextBean curPage;

	PageAnimation pageRenderer;
	/**
	 * Each canvas draws into the bitmap of the same name. Rotations reassign both together so that
	 * the pairs stay matched.
	 */
	Canvas prevCanvas, curCanvas, nextCanvas, tmpCanvas;
	Bitmap prevBitmap, curBitmap, nextBitmap, tmpBitmap;
	/**
	 * Paper images passed to drawCover when the cover page is drawn.
	 */
	Bitmap paperBitmap, paperOverlayBitmap;

	PageView view;
	public ReadPageController pageLoader;
	Nomal_Book book;
	public int scrollStep = 0;
	public int maxOffset = 0;
	public int minOffset = 0;
	ChapterCache chapterRepository;

	/**
	 * The constructor reads dimension resources through AppContext, so the app context must exist
	 * before the first call.
	 */
	public static ReaderPageManager getInstance() {
		if (instance == null) {
			instance = new ReaderPageManager();
		}
		return instance;
	}

	private ReaderPageManager() {
		// 字号调节步长、最大字号、最小字号
		scrollStep = getResources().getDimensionPixelOffset(R.dimen.reader_font_step);
		maxOffset = getResources().getDimensionPixelOffset(R.dimen.reader_font_max);
		minOffset = getResources().getDimensionPixelOffset(R.dimen.reader_font_min);
	}

	/**
	 * 应用主题，背景色值取自 ReaderConstants.themeResIds
	 * @param index
	 */
	public void applyTheme(int index) {
		// 更新配置
		if(index >= ReaderConstants.themeResIds.length){
			// An index at or past the end of themeResIds becomes 0, and that corrected index is
			// the one saved.
			index = 0;
		}
		// Order matters here: the setting and colour change first, then refreshPage redraws the
		// buffers, then invalidatePage schedules the view redraw.
		ReaderSettings.getInstance().setPageBackground(index);
		theme.setBackground(getContext().getResources().getColor(ReaderConstants.themeResIds[index])); //设置所有页面背景色值
		refreshPage(); //刷新缓存区Bitmap
		invalidatePage();//刷新视图
	}

	/**
	 * 统一章节加载
	 * @param chapter
	 */
	public void loadChapter(Nomal_Chapter chapter) {
		// Cached content counts only if it has at least 100 characters. A missing chapter or, for
		// example, a 40-character one is handed to pageLoader.notifyChapterLoaded instead of being
		// shown.
		ChapterInfo chapterInfo=chapterRepository.loadPage(chapter.getTid());
		
		if (chapterInfo!=null&&chapterInfo.getChapter_content().length()>=100) {
			pageLoader.setChapter(chapterInfo);
			renderPage();
			invalidatePage();
		}else{
			pageLoader.notifyChapterLoaded(chapter);
		}
	}

	public void initReader(WL_Reader reader, ChapterIntentBuilder builder, ChapterCache repository, Nomal_Book book,
						   Bitmap bitmap, Bitmap bm2) {
		// Cover mode is cleared first and set again below only when the previous chapter is VIP at
		// the start.
		ReaderSettings.getInstance().setBookCover(false);
		theme = PaintHolder.getPaintSet();
		// The view, four bitmaps and renderer are built once, sized from the page width and height
		// settings at that moment. Later calls reuse them.
		if (view == null) {

			view = new PageView(reader);
			int w=ReaderSettings.getInstance().getPageWidth();
			int h=ReaderSettings.getInstance().getPageHeight();
			curBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
			nextBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
			prevBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
			tmpBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
			curCanvas = new Canvas(curBitmap);
			nextCanvas = new Canvas(nextBitmap);
			prevCanvas = new Canvas(prevBitmap);
			tmpCanvas = new Canvas(tmpBitmap);
			createRenderer();
		}
		this.book = book;
		paperBitmap = bitmap;
		paperOverlayBitmap = bm2;
		this.chapterRepository = repository;
		// A new controller is created on every call, starting at the repository's current page,
		// with the reader as its listener.
		pageLoader=new ReadPageController(reader, chapterRepository.getCurrentPage(), chapterRepository);
		pageLoader.setListener(reader);
		
		curPage = pageLoader.getCurrentView();
		
		curPage.drawContent(curCanvas, theme, this.book);

		// With a cover, the cover is drawn into next and the end view into prev. The rotation then
		// leaves cur holding the cover, prev holding the current page and next holding the end
		// view, and swapBuffers passes that order to the renderer.
		if (pageLoader.isPrevChapterVipAtStart()) {
			ReaderSettings.getInstance().setBookCover(true);
			nextPage = pageLoader.getStartView();
			// "nextview" is used to show book cover.
			nextPage.drawCover(nextCanvas, theme, this.book, paperBitmap, bm2);
			prevPage = pageLoader.getEndView();
			prevPage.drawContent(prevCanvas, theme, this.book);
			// swap the bitmap.
			tmpBitmap = prevBitmap;
			tmpCanvas = prevCanvas;
			prevBitmap = curBitmap;
			prevCanvas = curCanvas;
			curBitmap = nextBitmap; // current view should contain the cover.
			curCanvas = nextCanvas;
			nextCanvas = tmpCanvas;
			nextBitmap = tmpBitmap; // the next view should contain the
									// previous.
			swapBuffers();
		} else {
			// Without a cover, the buffers are already in place. The end view goes into prev
			// unless isNextBlocked, and the start view goes into next unless isPrevBlocked.
			if (pageLoader.isNextBlocked() == false) {
				prevPage = pageLoader.getEndView();
				prevPage.drawContent(prevCanvas, theme, this.book);
			}
			if (pageLoader.isPrevBlocked() == false) {
				nextPage = pageLoader.getStartView();
				nextPage.drawContent(nextCanvas, theme, this.book);
			}
		}
	}

	public void setListener(PageFlipListener listener) {
		// Does nothing until createRenderer has run during the first initReader.
		if (pageRenderer != null)
			pageRenderer.setFlipListener(listener);
	}

	public void showContent(ChapterInfo content) {
		if (content != null) {
			pageLoader.setChapter(content);
			renderPage();
			invalidatePage();
		}
	}

	public void setNightMode(boolean mode) {
		ReaderSettings.getInstance().setNightMode(mode);
		// updateNightMode receives the inverse of the night flag. The font becomes light grey at
		// night and dark grey otherwise.
		theme.updateNightMode(!mode);
		theme.setFontColor(mode?0xffcbcbcb:0xff333333);
		refreshPage();
		invalidatePage();
	}

	public void createRenderer() {
		// All three branches build the same HorizontalPageAnimation over the current bitmaps, so
		// the flip-style setting does not change the renderer. This runs after the bitmaps and
		// view exist because it passes them on.
		if (ReaderSettings.getInstance().getFlipStyle() == 0) {
			pageRenderer = new HorizontalPageAnimation(curBitmap, nextBitmap, prevBitmap, this);
		} else if (ReaderSettings.getInstance().getFlipStyle() == 1) {
			pageRenderer = new HorizontalPageAnimation(curBitmap, nextBitmap, prevBitmap, this);
		} else {
			pageRenderer = new HorizontalPageAnimation(curBitmap, nextBitmap, prevBitmap, this);
		}
		view.setAnimation(pageRenderer);
	}
	/**
	 * 指定位置加载
	 * @param chapter
	 */
	public void loadChapterAtPosition(Nomal_Chapter chapter){
		// Same 100-character rule as loadChapter, but the chapter's saved position is copied onto
		// the loaded content before setChapter.
		ChapterInfo chapterInfo=chapterRepository.loadPage(chapter.getTid());
		if (chapterInfo!=null&&chapterInfo.getChapter_content().length()>=100) {
			chapterInfo.setPosition(chapter.getPosition());
			pageLoader.setChapter(chapterInfo);
			renderPage();
			invalidatePage();
		}else{
			pageLoader.notifyChapterLoaded(chapter);
		}
	}
	public PageView getView() {
	    return view;
	}
	/**
	 * 保存本地阅读进度.
	 */
	public void saveReadProgress() {
		// Nothing is saved before initReader or while the controller has no current chapter id.
		if (pageLoader != null) {
			String tid = pageLoader.getCurrentChapterId();
			if (TextUtils.isEmpty(tid))
				return;
			book.setRead_tid(tid);
			book.setRead_position(pageLoader.getPageIndex());
			book.setHasupdata(false);
			book.setBook_history(1);
			BookShelfStore.saveBook(book);
		}
	}
	/**
	 * Returns an empty string, never null, both before initReader and when no chapter id is set.
	 */
	public String getReadTid(){
		if (pageLoader != null) {
			String tid = pageLoader.getCurrentChapterId();
			if (TextUtils.isEmpty(tid))
				return "";
			else
				return tid;
		}
		return "";
	}
	@Override
	public void goNextPage(){
		// The controller moves first, then all three views are re-read so that the draws below use
		// the new pages.
		pageLoader.moveBackward();
		curPage = pageLoader.getCurrentView();
		prevPage = pageLoader.getEndView();
		nextPage = pageLoader.getStartView();
		// When isPrevBlocked is false and the page is at a chapter start, all three buffers are
		// redrawn in place. Otherwise the buffers rotate left (cur to prev, next to cur, old prev
		// to next) and only the new next is drawn, reusing the two pages already drawn.
		if (!hasPrevPage()) {
			if (pageLoader.isAtChapterStart()) {
				prevPage.drawContent(prevCanvas, theme, book);
				curPage.drawContent(curCanvas, theme, book);
				nextPage.drawContent(nextCanvas, theme, book);
				return;
			}
			tmpBitmap = prevBitmap;
			tmpCanvas = prevCanvas;
			prevBitmap = curBitmap;
			prevCanvas = curCanvas;
			curBitmap = nextBitmap;
			curCanvas = nextCanvas;
			nextCanvas = tmpCanvas;
			nextBitmap = tmpBitmap;
			nextPage.drawContent(nextCanvas, theme, book);
		} else {

			// When isPrevBlocked, prev and cur are redrawn in place. The buffers rotate only if
			// the previous chapter is VIP at start, and the cover is then drawn into the new next
			// buffer.
			prevPage.drawContent(prevCanvas, theme, book);
			curPage.drawContent(curCanvas, theme, book);
			if (!pageLoader.isPrevChapterVipAtStart()) {
				return;
			}
			tmpBitmap = prevBitmap;
			tmpCanvas = prevCanvas;
			prevBitmap = curBitmap;
			prevCanvas = curCanvas;
			curBitmap = nextBitmap;
			curCanvas = nextCanvas;
			nextCanvas = tmpCanvas;
			nextBitmap = tmpBitmap;
			nextPage.drawCover(nextCanvas, theme, book, paperBitmap, paperOverlayBitmap);
		}
		// Reached only after one of the two rotations, since both early returns skip it; in-place
		// redraws keep the renderer's order.
		swapBuffers();
	}
	@Override
	public void goPrevPage(){
		// Leaving the cover: resetScroll is called and cover mode is cleared before the controller
		// moves.
		if (ReaderSettings.getInstance().isBookCover()) {
			pageLoader.resetScroll();
			ReaderSettings.getInstance().setBookCover(false);
		}
		long profepageT=System.currentTimeMillis();
		
		pageLoader.moveForward(this.book);
	    curPage = pageLoader.getCurrentView();
	    prevPage = pageLoader.getEndView();
	    nextPage = pageLoader.getStartView(); 
		// When isNextBlocked is false, the buffers rotate right (prev to cur, cur to next, old
		// next to prev) and only the new prev is drawn. Otherwise next and cur are redrawn in
		// place and the renderer's order is kept.
		if (!hasNextPage()) {

			tmpBitmap = nextBitmap;
			tmpCanvas = nextCanvas;
			nextBitmap = curBitmap;
			nextCanvas = curCanvas;
			curBitmap = prevBitmap;
			curCanvas = prevCanvas;
			prevCanvas = tmpCanvas;
			prevBitmap = tmpBitmap;
			prevPage.drawContent(prevCanvas, theme, book);
			swapBuffers();
		} else {
			nextPage.drawContent(nextCanvas, theme, book);
			curPage.drawContent(curCanvas, theme, book);
		}
		// Elapsed render time in ms is printed to standard output.
		profepageT=System.currentTimeMillis()-profepageT;
		System.out.println("Reader_Main.nextPage()-->"+"渲染页面需要的总时间："+profepageT);
	}

	/*
	 * decide what to show
	 */
	public void renderPage() {
		Log.i("renderPage", "renderPage");
		// Full rebuild after content or font-size changes: the renderer is reset and pageLoader
		// rebuilds its views before anything is drawn. Unlike initReader, this never rotates
		// buffers, and it clears cover mode.
		pageRenderer.reset();
		pageLoader.refreshViews();
		curPage = pageLoader.getCurrentView();
		if (pageLoader.canGoNext()) {
			prevPage = pageLoader.getEndView();
			prevPage.drawContent(prevCanvas, theme, book);
		}
		if (pageLoader.canGoPrev()) { 
			nextPage = pageLoader.getStartView();
			nextPage.drawContent(nextCanvas, theme, book);
		}
		if (pageLoader.isPrevChapterVipAtStart()) { // "nextview" is used to show
													// book cover.
			ReaderSettings.getInstance().setBookCover(false);
			nextPage = pageLoader.getStartView();
			// Drawn after the start view's content, so the cover replaces it in the next buffer.
			nextPage.drawCover(nextCanvas, theme, book, paperBitmap, paperOverlayBitmap);
		}  
		curPage.drawContent(curCanvas, theme, book);
	}
	

	public void refreshPage() {
		// Redraws the existing views without refreshViews, for the colour changes made by
		// applyTheme and setNightMode.
		pageRenderer.reset();
		if (pageLoader.canGoNext()) {
			prevPage.drawContent(prevCanvas, theme, book);
		}
		if (pageLoader.canGoPrev()) { 
			nextPage.drawContent(nextCanvas, theme, book);
		}
		curPage.drawContent(curCanvas, theme, book); 
		if (pageLoader.isPrevChapterVipAtStart()) { 
			nextPage = pageLoader.getStartView();
			nextPage.drawCover(nextCanvas, theme, book, paperBitmap, paperOverlayBitmap);
			// While the cover is showing, the fresh cover is rotated into cur, as in initReader.
			if (ReaderSettings.getInstance().isBookCover()) {
				tmpBitmap = prevBitmap;
				tmpCanvas = prevCanvas;
				prevBitmap = curBitmap;
				prevCanvas = curCanvas;
				curBitmap = nextBitmap; // current view should contain the cover.
				curCanvas = nextCanvas;
				nextCanvas = tmpCanvas;
				nextBitmap = tmpBitmap;
				swapBuffers();
			}
		}
	}

	void swapBuffers() {
		// Passes the current field order to the renderer; each rotation above calls this after
		// reassigning the fields.
		pageRenderer.setPages(curBitmap, nextBitmap, prevBitmap);
	}

	@Override
	public boolean hasPrevPage() {
		// goNextPage uses this flag to choose between redrawing in place and rotating the buffers.
		return pageLoader.isPrevBlocked();
	}

	@Override
	public boolean isCoverMode() {
		return pageLoader.isPrevChapterVipAtStart();
	}

	@Override
	public boolean hasNextPage() {
		// goPrevPage uses this flag to choose between rotating the buffers and redrawing in place.
		return pageLoader.isNextBlocked();
	}

	@Override
	public void invalidatePage() {
		// postInvalidate only schedules a redraw, so callers on any thread may use it.
		view.postInvalidate();
	}

	@Override
	public int getPageWidth() {
	    return	ReaderSettings.getInstance().getPageWidth();
	}

	@Override
	public int getPageHeight() {
		return	ReaderSettings.getInstance().getPageHeight();
	}

	@Override
	public Context getContext() {
		if (context == null) {
			// Falls back to the application context when no context was set.
			context = AppContext.getInstance();
		}
		return context;
	}

	@Override
	public Resources getResources() {
		if (resources == null) {
			resources = AppContext.getInstance().getResources();
		}
		return resources;
	}

	public int scrollForward() {
		int fontSize = theme.getFontSize();
		// Growth is clamped to maxOffset. With step 2 and max 30, size 29 becomes 30 rather than
		// 31; at 30 or above a toast is shown and nothing is redrawn.
		if (fontSize >= maxOffset) {
			ToastUtils.showStatusToast(false, context.getString(R.string.read_is_largest));
			return theme.getFontSize();
		} else if (scrollStep + fontSize > maxOffset) {
			theme.setFontSize(maxOffset);
		} else {
			theme.setFontSize(fontSize + scrollStep);
		}
		renderPage();
		invalidatePage();
		return theme.getFontSize();
	}
	public int scrollBackward() {
		int fontSize = theme.getFontSize();
		// Mirror of scrollForward. With step 2 and min 20, size 21 becomes 20; at 20 or below a
		// toast is shown and nothing is redrawn.
		if (fontSize <= minOffset) {
			ToastUtils.showStatusToast(false, context.getString(R.string.read_is_smallest));
			return theme.getFontSize();
		} else if (fontSize - scrollStep < minOffset) {
			theme.setFontSize(minOffset);
		} else {
			theme.setFontSize(fontSize - scrollStep);
		}
		renderPage();
		invalidatePage();
		return theme.getFontSize();
	}
	public int getScrollOffset() {
		// The same value that the two scroll methods return after a change.
		return theme.getFontSize();
	}
	public boolean isNightMode() {
		return ReaderSettings.getInstance().isNightMode();
	}
	public List<Nomal_Chapter> getChapterList() {
		return chapterRepository.getChapters();
	}

	public Nomal_Chapter getCurrentChapter() {
		return pageLoader.getCurrentChapter().getNomal_chapter();
	}
	public int getCurrentPosition() {
		return pageLoader.getPageIndex();
	}
	public String getCurrentContent() {
		// curPage is replaced by each turn and render, so this text follows the page on screen.
		return curPage.getPageText();
	}

}
