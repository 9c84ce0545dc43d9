/*
 * The activity shows a book for reading and routes every chapter request. handleIntent resolves
 * the book and chapter from the intent. prepareReader then checks, in order, for a book record, a
 * stored catalog, the cached chapter, the cover image and the author image; each missing piece
 * sends a request or image load and returns false. The book, catalog and chapter responses handled
 * in onResult call prepareReader again, and once every piece is present it starts the init thread.
 * Free chapters go through BookChapterRequest, while VIP chapters need a logged-in user and then
 * go to VipChapterRequest either directly or after a fee or whole-order check. The pending fields
 * carry an interrupted chapter opening across login or purchase, and onResume picks it back up.
 */
package com.prinetra.reader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.appevents.AppEventsLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.comment.LoginGuard;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookChapteList;
import com.prinetra.commont.bean.ListBean.BookChapterRes;
import com.prinetra.commont.bean.ListBean.BookResult;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.event.RefreshLanguage;
import com.prinetra.event.ShowReadBottom;
import com.prinetra.main.MainTabController;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.callback.PageFlipListener;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.chapter.ChapterListener;
import com.prinetra.reader.danmu.DanmuManager;
import com.prinetra.reader.dialog.BuyChapterDialog;
import com.prinetra.reader.dialog.ReaderMenuDialog;
import com.prinetra.reader.display.DisplayUtils;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.util.ReaderLog;
import com.prinetra.reader.model.ChapterInfo;
import com.prinetra.reader.model.ChapterIntentBuilder;
import com.prinetra.reader.page.PageCrypto;
import com.prinetra.reader.page.ReaderPageManager;
import com.prinetra.reader.pageturn.PageView;
import com.prinetra.reader.settings.ReaderSettings;
import com.prinetra.request.BookChapterRequest;
import com.prinetra.request.BookDetailRequest;
import com.prinetra.request.ChapterFeeRequest;
import com.prinetra.request.ChapterListRequest;
import com.prinetra.request.ReadTimeRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.request.UserWholeOrderRequest;
import com.prinetra.request.VipChapterRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.chapterpay.MonthTicketDialog;
import com.prinetra.chapterpay.RedPackDialog;
import com.prinetra.utils.AppContext;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;
import com.yanzhenjie.permission.e;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class WL_Reader extends com.zhy.autolayout.c_2 implements View.OnClickListener, PageFlipListener, ChapterListener, ResultCallback {

	/**
	 * REQUEST_LOGIN is 1 and REQUEST_BUY is 2. Both also serve as type codes for fee callbacks and
	 * BuyChapterDialog, and openChapterByType sends only REQUEST_LOGIN through openChapter.
	 */
	public static int REQUEST_LOGIN = 1;
	public static int REQUEST_BUY = REQUEST_LOGIN + 1;
	/**
	 * Set at the start of onCreate's setup and cleared as the last step of onDestroy, so it is
	 * null before creation and after destruction.
	 */
	public static WL_Reader instance;
	/**
	 * Bundle key of W in onSaveInstanceState.
	 */
	static final String V = "wl_reader_restored";
	/**
	 * Set when the activity is restored from a saved state (onCreate reads it back under V).
	 */
	boolean W = false;
	/**
	 * Bullet comments shown; switched by the reader menu.
	 */
	public boolean danmuEnabled = false;

	LoginGuard loginGuard;
	/**
	 * prepareReader sets this just before opening a chapter that is not cached and clears it when
	 * it reaches startInitThread. A chapter response only re-enters prepareReader while it is
	 * true.
	 */
	boolean waitingForChapter = false;
	public RelativeLayout danmuContainer;
	DanmuManager danmuManager;
	ChapterCache chapterCache;
	PageView pageView;
	public Nomal_Book currentBook;
	public String bookId;
	LinearLayout pageContainer;
	LinearLayout headerLayout;
	LinearLayout ticketButton;
	LinearLayout redPackButton;
	LinearLayout commentButton;
	ImageView spareIcon;
	ImageView backupIcon;
	ImageView iconOn;
	ImageView iconOff;
	ReaderPageManager pageManager;
	/**
	 * Created in onResult when a chapter arrives without content; onDestroy dismisses it and sets
	 * it back to null.
	 */
	BuyChapterDialog buyChapterDialog = null;
	View loadingContainer;
	AVLoadingIndicatorView loadingIndicator;
	FullscreenMessageDialog loadingDialog;
	ChapterIntentBuilder intentBuilder;
	PromotionDialog loginDialog;
	PromotionDialog exitDialog;
	AppSettings settings;
	/**
	 * Runs the delayed InitRunnable from the back key and the ReaderViewAttachTask posted by
	 * attachReaderView.
	 */
	Handler uiHandler = new Handler();
	ReaderMenuDialog menuDialog = null;
	ImageLoader bitmapLoader;
	Bitmap coverBitmap;
	Bitmap authorBitmap;
	NetworkUtils networkUtils;
	/**
	 * While this is null, requestVipChapter sends a whole-order request instead of the chapter
	 * request; handleIntent resets it when a new intent replaces the book.
	 */
	Bean_Book novelBean;
	Bean_Book bookInfo;
	/**
	 * Set only after the login dialog actually shows for a VIP chapter. onResume then retries
	 * pendingChapterId through openChapter, and requestVipChapterWithAuth clears it.
	 */
	boolean pendingLogin = false;
	String pendingChapterId = "";
	/**
	 * When true, onResume clears it and reopens pendingChapterId through the REQUEST_BUY path of
	 * openChapterByType.
	 */
	public boolean needsRefresh = false;
	/**
	 * Reset in every onResume; onPause reports the whole seconds since then.
	 */
	long readStartTime;
	/**
	 * The default "-1" makes prepareReader request the whole-book order instead of opening an
	 * uncached chapter. The value is also passed to fee and VIP requests and to the menu dialog.
	 */
	String fromSource = "-1";
	/**
	 * Any non-zero value skips the fee check in openChapter and requestVipChapter and asks for the
	 * VIP chapter directly.
	 */
	int requestMode = 0;

	AppEventsLogger eventLogger;

	public void trackPayWindow() {
		eventLogger.logEvent("pay_window_show");
	}

	public void trackPayButton() {
		eventLogger.logEvent("Click_readpage_pay_button");
	}

	/**
	 * Persists the shelf flag right away; handleBack shows the exit dialog only while this flag is
	 * not 1.
	 */
	public void setBookSelf(int i) {
		currentBook.setBook_self(i);
		BookShelfStore.saveBook(currentBook);
	}

	/**
	 * Opens WL_NomalActivity with the sub-type and a title extra; openNomalActivityFrom differs
	 * only in putting a "key_from" extra instead.
	 */
	protected void openNomalActivity(int tag, String title){
		Intent intent = new Intent(this, WL_NomalActivity.class);
		ActivityTransitions.setSubType(intent, tag);
		intent.putExtra("key_title", title);
		startActivity(intent);
		ActivityTransitions.applyEnterTransition(this);
	}

	protected void openNomalActivityById(int tag){
		openNomalActivity(tag, "");
	}

	protected void openNomalActivityFrom(int tag, String from){
		Intent intent = new Intent(this, WL_NomalActivity.class);
		ActivityTransitions.setSubType(intent, tag);
		intent.putExtra("key_from", from);
		startActivity(intent);
		ActivityTransitions.applyEnterTransition(this);
	}

	/**
	 * REQUEST_LOGIN goes through openChapter, which handles login and the fee check. Any other tag
	 * opens the chapter at position 0, choosing the VIP or free request from the cache flag.
	 * isShow only reaches the VIP branches.
	 */
	public void openChapterByType(int tag, String tid,boolean isShow){
		if (tag == REQUEST_LOGIN) {
			openChapter(tid,isShow);
		}else {
			if (chapterCache.isChapterVip(tid))
				requestVipChapter(tid, 0,isShow);
			else
				requestChapterAt(tid, 0);
		}
	}

	/**
	 * A second intent, arriving through onNewIntent, finds intentBuilder already set. It detaches
	 * the page view and drops the book beans and both bitmaps, so prepareReader has to reload the
	 * images for the new book.
	 */
	public void handleIntent(Intent intent) {
		ChapterIntentBuilder builder = ChapterIntentBuilder.fromIntent(intent);
		if(intentBuilder != null) {
			releasePageView();
			bookInfo = null;
			novelBean = null;
			coverBitmap = null;
			authorBitmap = null;
		}
		intentBuilder = builder;
		bookId = intentBuilder.getBookId().trim();
		currentBook = BookShelfStore.findBookByStringId(bookId);
		// With no shelf record, prepareReader sees a null book and requests its details.
		if(currentBook == null) {
			prepareReader();
			return;
		}
		// Opening a chapter other than the last-read one resets the stored position to 0. For
		// example, last read "12" and intent "15" saves position 0, then read_tid becomes "15". A
		// restore (W) keeps both values.
		if(!intentBuilder.getChapterId().equals(currentBook.getRead_tid()) && !W) {
			currentBook.setRead_position(0);
			BookShelfStore.saveBook(currentBook);
		}
		if(!TextUtils.isEmpty(intentBuilder.getChapterId()) && !W) {
			currentBook.setRead_tid(intentBuilder.getChapterId());
		}
		// A book flagged as updated drops its stored catalog and refetches details before
		// preparing the reader, which then asks for the new catalog.
		if(currentBook.isHasupdata()) {
			ChapterCache.deleteCatalog(currentBook);
			requestBookInfo();
		} else {
			prepareReader();
		}
	}

	/**
	 * Keeps the chapter's own position; VIP entities always go with isShow false, so the fee check
	 * can apply.
	 */
	void openChapterEntity(Nomal_Chapter chapter) {
		if(chapter.isVip()) {
			requestVipChapter(chapter.getTid(), chapter.getPosition(), false);
		} else {
			requestChapterAt(chapter.getTid(), chapter.getPosition());
		}
	}

	@Override
	public void onChapterSelected(ChapterInfo chapter) {
		// The chapter opened is the one chapterCache.getPrevChapter returns for the selected
		// chapter; a null result opens nothing.
		Nomal_Chapter chapterEntity = chapterCache.getPrevChapter(chapter);
		if(chapterEntity != null) {
			ReaderLog.log(this, chapterEntity.toString());
			openChapterEntity(chapterEntity);
		}
	}

	/**
	 * Passes this activity as the callback, so the response lands in onResult, unlike
	 * requestChapterAt, which uses resultCallback.
	 */
	void requestChapter(String tid) {
		NetRequest.execute(new BookChapterRequest(this, bookId, tid));
	}

	int pendingPosition = 0;
	/**
	 * Free chapters are fetched at once. A VIP chapter with no login stores the id and shows the
	 * login dialog once. A logged-in user who is subscribed, has a non-zero requestMode or passes
	 * isShow gets the chapter directly; anyone else goes through the fee check with REQUEST_LOGIN.
	 */
	private void openChapter(String tid,boolean isShow) {
		if(!chapterCache.isChapterVip(tid)) {
			requestChapter(tid);
		} else {
			if(!AppSettings.getInstance().isLoggedIn()) {
				pendingChapterId = tid;
				try {
					// If the dialog is already showing or show throws, pendingLogin stays false
					// and onResume will not retry.
					if (!loginDialog.isShowing()) {
						loginDialog.show();
						pendingLogin = true;
					}
				}catch (Exception e){

				}
				return;
			}
			String openId = AppSettings.getInstance().getUser().getOpenid();
			String token = AppSettings.getInstance().getUser().getToken();
			if (AppSettings.getInstance().isSubscribed() || requestMode != 0 || isShow ) {
				requestVipChapterWithAuth(tid, openId, token);
			} else {
				requestChapterFee(tid, openId, token, REQUEST_LOGIN);
			}
		}
	}

	/**
	 * Each unbraced guard covers the try block after it, and show failures are ignored, so the
	 * request is sent even when neither indicator appears. The response goes to resultCallback.
	 */
	void requestChapterAt(String tid, int position) {
		if (!loadingDialog.isShowing())
		try {
			loadingDialog.show();
		}catch (Exception e){

		}
		if(loadingContainer.getVisibility() == View.GONE)
		try {
			showLoading();
		}catch (Exception e){

		}
		pendingPosition = position;
		NetRequest.execute(new BookChapterRequest(resultCallback, bookId, tid));
	}

	/**
	 * Unlike openChapter, a missing login here only shows the dialog and records no pending
	 * chapter, so nothing retries it on resume.
	 */
	void requestVipChapter(String tid, int position,boolean isShow) {
		if(!settings.isLoggedIn()) {
			if(!loginDialog.isShowing()) {
				try {
					loginDialog.show();
				}catch (Exception e){

				}
			}
			return;
		}
		// This show is outside a try block, unlike the other dialog shows in this method.
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		if(!loadingContainer.isShown())
		try {
			showLoading();
		}catch (Exception e){

		}
		String openId = AppSettings.getInstance().getUser().getOpenid();
		String token = AppSettings.getInstance().getUser().getToken();
		pendingChapterId = tid;
		// Without novelBean the whole-order request carries the tid and credentials in
		// BookChapterCallback, and pendingPosition is left unchanged.
		if(novelBean == null) {
			requestWholeOrder(tid, openId, token);
		} else {
			pendingPosition = position;
			if (AppSettings.getInstance().isSubscribed() || requestMode != 0 || isShow){
				NetRequest.execute(new VipChapterRequest(bookId, tid, openId, token, "0", fromSource, resultCallback));
			}else{
				requestChapterFeeWithType(tid, openId, token, REQUEST_BUY);
			}
		}
	}

	/**
	 * Clearing pendingLogin stops onResume from reopening the same chapter after this request.
	 */
	void requestVipChapterWithAuth(String tid, String openId, String token) {
		pendingChapterId = tid;
		pendingLogin = false;
		NetRequest.execute(new VipChapterRequest(bookId, tid, openId, token, "0", fromSource, resultCallback));
	}

	/**
	 * The whole-order response goes to BookChapterCallback, which receives the chapter id and
	 * credentials for the follow-up.
	 */
	void requestWholeOrder(String tid, String openId, String token) {
		NetRequest.execute(new UserWholeOrderRequest(bookId, openId, new BookChapterCallback(this, tid, openId, token)));
	}

	void requestChapterFee(String tid, String openId, String token, int type) {
		NetRequest.execute(new ChapterFeeRequest(bookId, tid, openId, fromSource, new ChapterFeeCallback(this, type, tid, openId, token)));
	}

	/**
	 * Same fee request as requestChapterFee, but the answer goes to ChapterBuyCallback instead of
	 * ChapterFeeCallback.
	 */
	void requestChapterFeeWithType(String tid, String openId, String token, int type) {
		NetRequest.execute(new ChapterFeeRequest(bookId, tid, openId, fromSource, new ChapterBuyCallback(this, type, tid, openId, token)));
	}

	/**
	 * Its response reaches onResult, which converts the book, saves it and calls prepareReader;
	 * requestBookInfo sends the same request to BookInfoCallback instead.
	 */
	private void requestBookDetail() {
		NetRequest.execute(new BookDetailRequest(this, bookId));
	}

	private void requestBookInfo() {
		NetRequest.execute(new BookDetailRequest(new BookInfoCallback(this), bookId));
	}

	/**
	 * openid stays null when the user is logged out.
	 */
	void requestWholeBook() {
		String openid = null;
		if(AppSettings.getInstance().isLoggedIn()) openid = AppSettings.getInstance().getUser().getOpenid();
		NetRequest.execute(new UserWholeOrderRequest(bookId, openid, new BookDetailCallback(this)));
	}

	private void requestChapterList() {
		NetRequest.execute(new ChapterListRequest(this, bookId));
	}

	/**
	 * Returns true only when every prerequisite is present and the init thread has started. The
	 * order matters, because each later step relies on currentBook, chapterCache or bookInfo set
	 * by an earlier one.
	 */
	boolean prepareReader() {
		if(currentBook == null) {
			requestBookDetail();
			return false;
		}
		if(!ChapterCache.hasChapterList(currentBook)) {
			requestChapterList();
			return false;
		}
		if(chapterCache != null) {
			// The check compares references, so a different book object, even for the same id,
			// clears the old cache and builds a new one.
			if(chapterCache.getBook() != currentBook) {
				chapterCache.clearChapters();
				chapterCache = createChapterCache(currentBook);
			}
		} else {
			chapterCache = createChapterCache(currentBook);
		}
		// A restore resumes the book's stored chapter and a fresh open uses the intent's; an empty
		// id falls back to the first chapter in the catalog.
		String chapterId = W ? currentBook.getRead_tid() : intentBuilder.getChapterId();
		if(TextUtils.isEmpty(chapterId)) {
			chapterId = chapterCache.getFirstChapterId();
		}
		currentBook.setRead_tid(chapterId);
		if(bookInfo == null) bookInfo = BeanConverter.toBookBean(currentBook);
		if(!ChapterCache.hasCachedChapter(currentBook, chapterId)) {
			// With the default source, the whole-book order is requested first instead of the
			// chapter.
			if(fromSource.equals("-1")) {
				requestWholeBook();
				return false;
			}
			waitingForChapter = true;
			openChapter(chapterId,false);
			return false;
		}

		bitmapLoader = ImageLoader.getInstance();
		// The cover is loaded first and the author image second; each load returns false until its
		// bitmap is set.
		if(coverBitmap == null) {
			loadCover();
			return false;
		}
		if(authorBitmap == null) {
			loadAuthorImage();
			return false;
		}
		waitingForChapter = false;
		startInitThread();
		return true;
	}

	/**
	 * Message codes: 3 is a refresh, and sendUpdateMessage maps true to 0 and false to 1.
	 */
	private Handler messageHandler = new ReaderMessageHandler(this);

	public void sendRefreshMessage(){
		Message msg = new Message();
		msg.what = 3;
		messageHandler.sendMessage(msg);
	}

	public void sendUpdateMessage(boolean show) {
		Message msg = new Message();
		msg.what = show ? 0 : 1;
		messageHandler.sendMessage(msg);
	}

	/**
	 * The parameter shadows the field, so both the passed id and this reader's bookId go to the
	 * danmu manager.
	 */
	public void loadDanmu(String bookId){
		danmuManager.loadComments(bookId, this.bookId);
	}

	public void sendDanmu(String msg){
		danmuManager.showSingle(msg);
	}

	public void startDanmu(){
		danmuManager.startScroll();
	}

	public void advanceDanmu(){
		danmuManager.advance();
	}

	/**
	 * Asks for read and write external storage permissions through the permission library builder,
	 * with PermissionRationaleListener and the listener held in rationale attached.
	 */
	final void requestStoragePermission() {
		com.yanzhenjie.permission.a_2
				.a(this)
				.b(100)
				.b(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.a(new PermissionRationaleListener(this))
				.b(rationale)
				.b();

	}

	private e rationale = new PermissionResultListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			// Request code 400 runs the storage permission request again whatever the result code;
			// other codes are ignored.
			case 400:
				requestStoragePermission();
				break;
		}
	}

	@Override
	protected void onPause() {
		// Progress is saved before super.onPause, and then the read-book record written by
		// onSaveInstanceState is cleared.
		ReaderPageManager.getInstance().saveReadProgress();
		super.onPause();
		AppSettings.getInstance().setReadBook("", "");
		MobclickAgent.onPause(this);
		// Integer division truncates, so 95,400 ms is reported as 95 seconds; the time is only
		// sent for a logged-in user.
		long readTime = System.currentTimeMillis() - readStartTime;
		readTime = readTime / 1000;
		if (AppSettings.getInstance().isLoggedIn()){
			NetRequest.execute(new ReadTimeRequest(readTime, 1, new EmptyCallback(this)));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Window window = getWindow();
		android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
		// The stored brightness is on a 0–255 scale, so 128 becomes about 0.502 of full window
		// brightness.
		float p = ReaderSettings.getInstance().getBrightness();
		p = p / 255f;
		layoutParams.screenBrightness = p;
		window.setAttributes(layoutParams);
		// If pendingLogin and needsRefresh are both true, both chapter requests are sent.
		if(pendingLogin) {
			openChapter(pendingChapterId,false);
		}
		if(needsRefresh) {
			needsRefresh = false;
			openChapterByType(REQUEST_BUY, pendingChapterId, false);
		}
		MobclickAgent.onResume(this);
		readStartTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		// The page view is released and the buy dialog dismissed before EventBus unregisters the
		// registration made in onCreate.
		releasePageView();
		if(buyChapterDialog != null) {
			buyChapterDialog.dismiss();
			buyChapterDialog = null;
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		instance = null;
	}


	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The current book and chapter are stored so reading can be restored. The restore flag is
		// stored under key V and read back in onCreate.
		AppSettings.getInstance().setReadBook(bookId, ReaderPageManager.getInstance().getReadTid());
		// The value written is always true, so any saved bundle marks the next onCreate as a
		// restore.
		savedInstanceState.putBoolean(V, true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
				// A first, non-repeated back press steps through the guide overlays in turn: the
				// touch guide, then the settings guide, then a delayed InitRunnable. Repeated
				// presses fall through to super.
				if (event.getRepeatCount() == 0){
					if (iconOff.getVisibility() == View.VISIBLE){
						settings.setGuildTouch(true);
						iconOff.setVisibility(View.GONE);
						iconOn.setVisibility(View.VISIBLE);
					}else if (iconOn.getVisibility() == View.VISIBLE){
						settings.setGuildSet(true);
						iconOn.setVisibility(View.GONE);
					}else{
						uiHandler.postDelayed(new InitRunnable(this), 60);
					}
					return true;
				}
				break;
			// volume keys simulate a tap on the page to turn it
			case KeyEvent.KEYCODE_VOLUME_UP: {
				// x is a quarter of com.e.a.b.a_2.e() here and two thirds for volume down, and y
				// is two thirds of f(). If e() returned 1080, x would be 270 or 720. The key is
				// consumed even if the process fails to start.
				String[] commandLeft = new String[]{
						"input"  ,
						"tap"    ,
						"" + (com.e.a.b.a_2.e() / 4),
						"" + (com.e.a.b.a_2.f() * 2 / 3)
				};
				try {
					new ProcessBuilder(commandLeft).start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return true;
			}
			case KeyEvent.KEYCODE_VOLUME_DOWN: {
				String[] commandRight = new String[]{
						"input"  ,
						"tap"    ,
						"" + (com.e.a.b.a_2.e() * 2 / 3),
						"" + (com.e.a.b.a_2.f() * 2 / 3)
				};
				try {
					new ProcessBuilder(commandRight).start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void handleBack() {
		// If the exit dialog is already showing, or no book is loaded, or the book is on the shelf
		// (flag 1), the activity finishes without asking.
		if(!exitDialog.isShowing() && currentBook != null && currentBook.getBook_self()!=1) {
			try {
				exitDialog.show();
			}catch (Exception e){
				ToastUtils.showStatusToast(false,AppContext.getInstance().getString(R.string.Exit_dialog_error));
			}
		}
		else {
			finish();
			ActivityTransitions.applyExitTransition(this);
		}
	}

	/**
	 * Closes only the dialog; the inline indicator has its own hideLoading.
	 */
	public void dismissLoading(){
		if(loadingDialog.isShowing()) loadingDialog.dismiss();
	}

	public void showLoading(){
		loadingContainer.setVisibility(View.VISIBLE);
		loadingIndicator.show();
	}

	public void hideLoading(){
		loadingContainer.setVisibility(View.GONE);
		loadingIndicator.hide();
	}

	/**
	 * Built lazily from currentBook on first access when prepareReader has not yet created it.
	 */
	public ChapterCache getChapterCache() {
		if(chapterCache == null) {
			chapterCache = createChapterCache(currentBook);
		}
		return chapterCache;
	}

	ChapterCache createChapterCache(Nomal_Book book) {
		return new ChapterCache(book);
	}

	private void showLoadError() {
		ToastUtils.showStatusToast(false, getString(R.string.wl_reader_open_fail));
	}

	private void reloadAfterChapterList() {
		prepareReader();
	}
	/**
	 * Only a chapter fetch started by prepareReader itself resumes the preparation chain.
	 */
	private void reloadIfWaiting() {
		if(waitingForChapter) prepareReader();
	}

	/**
	 * Receives chapter responses from requestChapterAt and the VIP chapter requests, instead of
	 * this activity's onResult.
	 */
	ResultCallback resultCallback = new ChapterLoadCallback(this);

	@Override
	public void onResult(Wf_BaseBean resultBean) {

		// The three type checks are independent, and the book, catalog and chapter results each
		// lead back into prepareReader.
		if(resultBean.isSucess()) {
			if(resultBean instanceof ListBean.BookResult) {
				bookInfo = ((ListBean.BookResult)resultBean).getResult();
				currentBook = BeanConverter.toNomalBook(bookInfo);
				saveAndLoad();
			}
			if(resultBean instanceof ListBean.BookChapteList) {
				List<Bean_Chapter> chapters = ((ListBean.BookChapteList)resultBean).getResult();
				// A null or empty catalog is reported as a load failure.
				if(chapters != null && chapters.size() > 0) {
					String jsonStr = JsonUtils.toJson(BeanConverter.toNomalChapters(chapters));
					// The converted chapter list is serialized and checked against the book id;
					// only a passing check continues to prepareReader.
					if(PageCrypto.verifySignature(bookId, jsonStr)) {
						reloadAfterChapterList();
					} else {
						showLoadError();
					}
				} else {
					showLoadError();
				}
			}
			if(resultBean instanceof ListBean.BookChapterRes) {
				Bean_Chapter bean_chapter = ((ListBean.BookChapterRes) resultBean).getResult();
				// A chapter returned without content opens BuyChapterDialog with REQUEST_LOGIN
				// instead of being shown.
				if(bean_chapter.getChaptercontent() == null || bean_chapter.getChaptercontent().isEmpty()) {
					buyChapterDialog = new BuyChapterDialog(this, novelBean, bean_chapter, REQUEST_LOGIN);
					if(!buyChapterDialog.isShowing()){
						buyChapterDialog.show();
					}
					return;
				}
				ChapterInfo chapter_jx = BeanConverter.toChapterContent(bean_chapter);
				String jsonstr = JsonUtils.toJson(chapter_jx);
				String chapterId = chapter_jx.getChapter_id();
				if(PageCrypto.verifyEncryptedSignature(bookId, chapterId, jsonstr)) {
					reloadIfWaiting();
				} else {
					showLoadError();
				}
			}
		} else {
			// Codes -200 and -300 both query the user's points, but each hands the answer to a
			// different callback; any other failure only shows a toast.
			if(resultBean.getWf_code() == -200) {
				UserPointRequest request = new UserPointRequest(new VipPointCallback(this));
				NetRequest.execute(request);
			} else if(resultBean.getWf_code() == -300) {
				UserPointRequest request = new UserPointRequest(new ReaderPointCallback(this));
				NetRequest.execute(request);
			} else {
				ToastUtils.showStatusToast(false, getString(R.string.Chapter_load_response_null));
			}
		}
	}

	void loadCover() {
		bitmapLoader.loadImage(currentBook.getBookimage(), new CoverLoadListener(this));
	}

	void loadAuthorImage() {
		bitmapLoader.loadImage(DisplayUtils.avatarUrl(bookInfo.getAuthorid()), new BackgroundLoadListener(this));
	}

	private void saveAndLoad() {
		BookShelfStore.saveBook(currentBook);
		prepareReader();
	}

	/**
	 * ReaderRefreshTask runs off the main thread; attachReaderView posts the view work back
	 * through uiHandler.
	 */
	void startInitThread() {
		new Thread(new ReaderRefreshTask(this)).start();
	}

	public void attachReaderView() {
		uiHandler.post(new ReaderViewAttachTask(this));
	}

	/**
	 * Detaches this reader from the shared page manager, removes its view from the container and
	 * saves progress. It runs on a new intent and in onDestroy.
	 */
	public void releasePageView() {
		pageManager.setListener((PageFlipListener) null);
		pageContainer.removeView(ReaderPageManager.getInstance().getView());
		ReaderPageManager.getInstance().saveReadProgress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and full-screen flags are set before super.onCreate and
		// setContentView, because Android rejects requestWindowFeature once content has been
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 明确的设置全屏显示
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 28){
			// let the content extend into the display cutout
			Window window = getWindow();
			WindowManager.LayoutParams attributes = (window).getAttributes();
			attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			window.setAttributes(attributes);
			int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			window.getDecorView().setSystemUiVisibility(flag);
		}
		MainTabController.getInstance().register(this);
		// The restore flag is read before anything else here, so later handling of the intent can
		// tell a restore from a fresh open.
		if(savedInstanceState != null) {
			W = savedInstanceState.getBoolean(V);
		}
		instance = this;
		networkUtils = NetworkUtils.getInstance(getApplicationContext());
		pageManager = ReaderPageManager.getInstance();
		setContentView(R.layout.activity_read);
		eventLogger = AppEventsLogger.newLogger(this);
		loginGuard = new LoginGuard(this);
		loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.loading_progress);
		loadingContainer = findViewById(R.id.loading_container);
		pageContainer = (LinearLayout) findViewById(R.id.page_view_contain);
		headerLayout = (LinearLayout) findViewById(R.id.ll_header);
		ticketButton = (LinearLayout) findViewById(R.id.ll_ticket);
		redPackButton = (LinearLayout) findViewById(R.id.ll_redpack);
		commentButton = (LinearLayout) findViewById(R.id.ll_comment);
		iconOn = (ImageView) findViewById(R.id.im_menu_on);
		iconOff = (ImageView) findViewById(R.id.im_menu_off);
		ticketButton.setOnClickListener(this);
		redPackButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		iconOn.setOnClickListener(this);
		iconOff.setOnClickListener(this);

		pageView = new PageView(this);

		loadingDialog = new FullscreenMessageDialog(this);
		loadingDialog.setMessage(getString(R.string.wl_reader_page_create_loading));
		settings = AppSettings.getInstance();
		loginDialog = new ReaderLoadingDialog(this, this);
		loginDialog.setTitleText(getString(R.string.Loading_dialog_content));
		exitDialog = new ExitDialog(this, this);
		exitDialog.setTitleText(getString(R.string.Exit_dialog_content));
		showLoading();
		//监听布局完成
		pageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
		danmuContainer = (RelativeLayout) findViewById(R.id.danmu_parent);
		danmuManager = new DanmuManager(this, danmuContainer);
		// Pairs with the unregister call in onDestroy and enables the two onEventMainThread
		// handlers.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
		super.onNewIntent(intent);
	}

	public void setFromSource(String fromSource) {
		this.fromSource = fromSource;
	}

	@Override
	public void onClick(View view) {

		// Ticket and red-pack dialogs need a login through loginGuard, while the book-source
		// screen does not. The two guide icons repeat the back-key steps, but only while their
		// flag is still unset.
		if (view.getId() == R.id.ll_ticket) {
			if (!loginGuard.checkLogin()) return;
			MonthTicketDialog ticketDialog = new MonthTicketDialog(this, BeanConverter.toBookBean(currentBook));
			ticketDialog.setGravity(Gravity.CENTER_VERTICAL);
			ticketDialog.show();
		} else if (view.getId() == R.id.ll_redpack) {
			if (!loginGuard.checkLogin()) return;
			RedPackDialog redPackDialog = new RedPackDialog(this, BeanConverter.toBookBean(currentBook).getNovelid());
			redPackDialog.setGravity(Gravity.CENTER_VERTICAL);
			redPackDialog.show();
		} else if (view.getId() == R.id.ll_comment) {
			String json = JsonUtils.toJson(BeanConverter.toBookBean(currentBook));
			NomalActivityLauncher.openBookSource(this, bookId, json,getString(R.string.Book_source_from_reader));
		}else if (view.getId() == R.id.im_menu_on){
			if (!settings.isGuildSet()){
				settings.setGuildSet(true);
				iconOn.setVisibility(View.GONE);

			}
		}else if (view.getId() == R.id.im_menu_off){
			if (!settings.isGuildTouch()){
				settings.setGuildTouch(true);
				iconOff.setVisibility(View.GONE);
				iconOn.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Sends message code 1 to the reader handler.
	 */
	public void onEventMainThread(ShowReadBottom event) {
		sendUpdateMessage(false);
	}

	public void onEventMainThread(RefreshLanguage event) {
		// Reloads the current chapter from the cache and keeps the reading position; a null page
		// leaves the display unchanged.
		ChapterInfo page = chapterCache.loadPage(pageManager.getReadTid());
		if (page != null) {
			page.setPosition(pageManager.getCurrentPosition());
			pageManager.showContent(page);
		}
	}

	@Override
	public void onPageFlipped() {
		// The menu dialog is created once and reused, and failures to show it are ignored.
		if(menuDialog == null) {
			menuDialog = new ReaderMenuDialog(this, pageManager,fromSource);
		}
		if(!menuDialog.isShowing()) {
			try {
				menuDialog.show();
			}catch (Exception e){

			}
		}
	}

	public Bean_Book getBookInfo() {
		return bookInfo;
	}

	@Override
	public void onChapterMetaReady(Nomal_Chapter chapter) {
		openChapterEntity(chapter);
	}

	@Override
	public void onChapterLoaded(ChapterInfo chapterJianXiang) {
		// The chapter opened is the one chapterCache.getNextChapter returns; at a null result
		// nothing opens.
		Nomal_Chapter chapter = chapterCache.getNextChapter(chapterJianXiang);
		if(chapter != null){
			openChapterEntity(chapter);
		}
	}

}
