/*
 * Full-screen reader menu shown over the WL_Reader activity: it builds the top, bottom and font
 * panels and a drawer holding the chapter list and the bookmark history, and routes button presses
 * through onClick to the ReaderPageManager, the activity or other screens. Bookmarks live in the
 * history list, which is read from and written to ReaderSettings as JSON keyed by the book's novel
 * id; refreshHistory reloads it. DeleteChapterDialog and SupportCallback reach into this dialog's
 * fields. show() resets the panels each time the menu opens.
 */
package com.prinetra.reader.dialog;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.adapter2.ChapterAdapter;
import com.prinetra.adapter2.ReaderChapterAdapter;
import com.prinetra.comment.LoginGuard;
import com.prinetra.comment.ReaderCommentPresenter;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.RefreshLanguage;
import com.prinetra.chapterpay.MonthTicketDialog;
import com.prinetra.chapterpay.RedPackDialog;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.display.DisplayUtils;
import com.prinetra.reader.page.ReaderPageManager;
import com.prinetra.reader.settings.ReaderSettings;
import com.prinetra.request.GiftSupportRequest;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.utils.AppContext;
import com.zhy.autolayout.widget.AutoRadioGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.CommonAdapter;
import org.mivalor.comment.net.NetRequest;

/**
 * Also listens for long presses, to offer deleting a bookmark, and for the brightness bar, to
 * change the window brightness.
 */
public class ReaderMenuDialog extends PromotionDialog implements View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {
	WL_Reader readerActivity;
	ReaderSettings settings;
	RadioGroup fontSizeGroup;
	RadioGroup themeGroup;
	DrawerLayout drawer;
	View topPanel;
	View bottomPanel;
	View bottomBar;
	View chapterDrawer;
	TextView bookName;
	TextView serialStatus;
	TextView chapterCount;
	ImageView sortIcon;
	ListView chapterList;
	SeekBar brightnessBar;
	ImageView nightIcon;
	TextView nightText;
	AutoRadioGroup languageGroup;
	ImageView fullscreenIcon;
	TextView fontSizeText;
	/**
	 * True while the drawer list runs first to last; the sort icon and the row chosen when the
	 * drawer opens both depend on it.
	 */
	boolean ascending = true;
	CommonAdapter<Nomal_Chapter> chapterAdapter;
	TextView chapterStatus;
	View fontPanel;
	View chaptersPanel;
	View historyPanel;
	ListView historyList;
	CommonAdapter<Nomal_Chapter> historyAdapter;
	TextView historyCount;
	View emptyHint;
	ReaderPageManager readerController;
	Bean_Book book;
	/**
	 * Own copy of the controller's chapter list, so reversing it for the sort button leaves the
	 * controller's list in its order.
	 */
	List<Nomal_Chapter> chapters;
	PromotionDialog deleteDialog;
	LoginGuard loginChecker;
	FullscreenMessageDialog loadingDialog;
	/**
	 * Passed on to the book-order screen; the constructor always replaces this default.
	 */
	String source = "0";
	/**
	 * Builds the views, binds the buttons, fills the chapter adapter from the controller, converts
	 * the activity's current book and loads bookmarks; the controller must be non-null here
	 * because its chapter list and scroll offset are read.
	 */
	public ReaderMenuDialog(WL_Reader activity, ReaderPageManager controller,String source) {
		super(activity);
		setContentView(R.layout.dialog_reader_menu);
		// On Android P and later the window may extend into the display cutout on the short edges,
		// and the decor view lays out as if full screen.
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			final Window lWindow = this.getWindow();
			WindowManager.LayoutParams lLayoutParams = lWindow.getAttributes();
			lLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			lWindow.setAttributes(lLayoutParams);
			lWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		// The dialog window fills the screen, hides the status bar, and pans rather than resizes
		// when the soft keyboard shows.
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		readerController = controller;
		readerActivity = activity;
		this.source = source;
		settings = ReaderSettings.getInstance();
		drawer = (DrawerLayout) findViewById(R.id.drawer);
		drawer.setDrawerShadow(R.drawable.transparent, Gravity.START);
		topPanel = (View) findViewById(R.id.toppanel);
		fontSizeGroup = (RadioGroup) findViewById(R.id.fragment_font_size_group);
		themeGroup = (RadioGroup) findViewById(R.id.fragment_theme_group);
		bottomPanel = (View) findViewById(R.id.bottom_panel);
		bottomBar = (View) findViewById(R.id.bottom);
		chapterDrawer = (View) findViewById(R.id.chapterlist_drawer);
		bookName = (TextView) findViewById(R.id.fragment_chapterlist_name);
		serialStatus = (TextView) findViewById(R.id.fragment_chapterlist_status);
		chapterCount = (TextView) findViewById(R.id.fragment_chapterlist_count);
		sortIcon = (ImageView) findViewById(R.id.fragment_chapterlist_sort_icon);
		chapterList = (ListView) findViewById(R.id.fragment_chapterlist_list);
		brightnessBar = (SeekBar) findViewById(R.id.brightness_bar);
		// A range of 0 to 255 matches the division by 255 in onProgressChanged.
		brightnessBar.setMax(255);
		// The listener is registered before the saved value is restored below, so a restored
		// nonzero value also goes through onProgressChanged and sets the window brightness; a
		// saved -1 leaves the bar at its default.
		brightnessBar.setOnSeekBarChangeListener(this);
		nightIcon = (ImageView) findViewById(R.id.fragment_theme_night_icon);
		fullscreenIcon = (ImageView) findViewById(R.id.fragment_fullscreen_icon);
		fontSizeText = (TextView) findViewById(R.id.fragment_font_size_text);
		nightText = (TextView) findViewById(R.id.fragment_theme_night_text);
		languageGroup = (AutoRadioGroup) findViewById(R.id.fragment_language_group);
		// Any app language other than Locale.CHINESE checks the language_hk button.
		languageGroup.check(AppSettings.getInstance().getLanguage().equals(java.util.Locale.CHINESE) ? R.id.language_cn : R.id.language_hk);
		historyList = (ListView) findViewById(R.id.fragment_history_list);
		historyPanel = (View) findViewById(R.id.panel_view);
		chaptersPanel = (View) findViewById(R.id.panel_chapters);
		emptyHint = (View) findViewById(R.id.empty_hint);
		historyCount = (TextView) findViewById(R.id.history_count);
		fontPanel = (View) findViewById(R.id.fontpanel);
		chapterStatus = (TextView) findViewById(R.id.fragment_chapterlist_status_make);
		// The label starts from the controller's scroll offset and is later overwritten by the
		// values the font buttons return.
		fontSizeText.setText(controller.getScrollOffset() + " ");
		if (settings.getBrightness() != -1) {
			brightnessBar.setProgress(settings.getBrightness());
		}
		bindClickListener(R.id.btn_shang);
		bindClickListener(R.id.font_bigger);
		bindClickListener(R.id.font_smaller);
		bindClickListener(R.id.radio_0);
		bindClickListener(R.id.radio_1);
		bindClickListener(R.id.radio_2);
		bindClickListener(R.id.radio_3);
		bindClickListener(R.id.radio_4);
		bindClickListener(R.id.radio_pifu);
		bindClickListener(R.id.fragment_chapterlist_btn);
		bindClickListener(R.id.btn_mulu_top);
		bindClickListener(R.id.btn_shouqia);
		bindClickListener(R.id.btn_ludong);
		bindClickListener(R.id.btn_night);
		bindClickListener(R.id.btn_baocuo);
		bindClickListener(R.id.btn_bookmark);
		bindClickListener(R.id.btn_pingjia);
		bindClickListener(R.id.btn_tingshu);
		bindClickListener(R.id.btn_dianzan);
		bindClickListener(R.id.btn_honbao);
		bindClickListener(R.id.btn_baoyue);
		bindClickListener(R.id.btn_dingyue);
		bindClickListener(R.id.fragment_chapterlist_sort_icon);
		bindClickListener(R.id.fragment_theme_natural);
		bindClickListener(R.id.fragment_theme_instant);
		bindClickListener(R.id.fragment_theme_simple_green);
		bindClickListener(R.id.fragment_book_detail);
		bindClickListener(R.id.language_cn);
		bindClickListener(R.id.language_hk);
		bindClickListener(R.id.history_tta);
		bindClickListener(R.id.history_tta_1);
		bindClickListener(R.id.fragment_make_mark);


		// Both adapters receive this dialog; onClick and onLongClick expect row views whose tag is
		// the Nomal_Chapter.
		chapterAdapter = new CommonAdapter<>(new ReaderChapterAdapter(this, controller), readerActivity);
		chapterAdapter.addData(controller.getChapterList());
		chapterList.setBackgroundColor(Color.WHITE);
		chapterList.setAdapter(chapterAdapter);
		book = BeanConverter.toBookBean(readerActivity.currentBook);
		historyAdapter = new CommonAdapter<>(new ChapterAdapter(this,this,controller), readerActivity);

		// book must already be set and historyAdapter created, since refreshHistory reads the
		// novel id and fills that adapter.
		refreshHistory();
		loginChecker = new LoginGuard(readerActivity);
		loadingDialog = new FullscreenMessageDialog(readerActivity);
		bookName.setText(book.getBookname());
		DisplayUtils.bindSerialStatus(book.getIslianzai(), serialStatus);
		// Shows a localized prefix, the number of chapters the controller holds, and a localized
		// suffix.
		chapterCount.setText(readerActivity.getString(R.string.readermenu_dialog_mulunum)+ controller.getChapterList().size() + readerActivity.getString(R.string.readermenu_dialog_mulunum2));
		if (ascending) {
			sortIcon.setImageResource(R.drawable.readerdialog_sanjiao2);
		} else {
			sortIcon.setImageResource(R.drawable.readerdialog_sanjiao);
		}
		// Maps the saved page background index to its radio button: 0 to 4 pick radio_0 to
		// radio_4, 5 picks radio_pifu, and any other value falls back to radio_0.
		int theme = R.id.radio_0;
		switch (settings.getPageBgIndex()) {
			case 0:
				theme = R.id.radio_0;
				break;
			case 1:
				theme = R.id.radio_1;
				break;
			case 2:
				theme = R.id.radio_2;
				break;
			case 3:
				theme = R.id.radio_3;
				break;
			case 4:
				theme = R.id.radio_4;
				break;
			case 5:
				theme = R.id.radio_pifu;
				break;
		}
		fontSizeGroup.check(theme);
		settings.getFlipStyle();
		// The instant flip button is always checked, because it is the only flip style this menu
		// can set; the other two show an unsupported toast and check it again.
		themeGroup.check(R.id.fragment_theme_instant);

		chapters = new ArrayList<>();
		chapters.addAll(controller.getChapterList());


	}



	@Override
	public void onConfirm() {

	}

	/**
	 * Showing the top bar also hides the bottom panel (INVISIBLE, keeping its space) and the
	 * bottom bar (GONE); hiding it leaves both as they are, and show() brings them back.
	 */
	public void toggleTopBar() {
		if (topPanel.getVisibility() == View.VISIBLE) {
			topPanel.setVisibility(View.GONE);
		} else {
			topPanel.setVisibility(View.VISIBLE);
			bottomPanel.setVisibility(View.INVISIBLE);
			bottomBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void dismiss() {
		// The top and font panels are closed on every dismissal, whichever button caused it.
		super.dismiss();
		hideTopBar();
		hideFontPanel();
	}

	public void toggleFontPanel() {
		if (fontPanel.getVisibility() == View.VISIBLE) {
			fontPanel.setVisibility(View.GONE);
		} else {
			fontPanel.setVisibility(View.VISIBLE);
		}
	}

	public void hideTopBar() {
		if (topPanel.getVisibility() == View.VISIBLE) {
			topPanel.setVisibility(View.GONE);
		}
	}

	public void hideFontPanel() {
		if (fontPanel.getVisibility() == View.VISIBLE) {
			fontPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * The icon and text name the mode a tap switches to: in night mode they show the day option.
	 * Nothing changes when no controller is present.
	 */
	public void updateNightIcon() {
		if (readerController == null) {
			return;
		}
		if (readerController.isNightMode()) {
			nightIcon.setImageResource(R.drawable.readersetting_mode_day);
			nightText.setText(R.string.fragment_reader_daymodle);
		} else {
			nightIcon.setImageResource(R.drawable.readersetting_mode_night);
			nightText.setText(R.string.fragment_reader_nightmodle);
		}
	}

	@Override
	public void onClick(View v) {
		// The superclass handler runs first for every view, then the view id picks one branch;
		// most actions that leave the menu call dismiss() before starting the next screen.
		super.onClick(v);
		if (v.getId() == R.id.fragment_chapterlist_btn) {
			if (drawer.isDrawerOpen(chapterDrawer)) {
				drawer.closeDrawers();
			} else {
				hideTopBar();
				hideFontPanel();
				drawer.openDrawer(chapterDrawer);
				// Scrolls the drawer list to the current chapter's row, counted from the end of the
				// list when the order is reversed.
				int chapterNumber = readerActivity.getChapterCache().getChapterNumber(readerController.getCurrentChapter().getTid());
				// Example: chapter 5 of 100 is row 4 in ascending order and row 95 when reversed.
				chapterList.setSelection(ascending ? chapterNumber - 1 : chapters.size() - chapterNumber);
			}
		}else if(v.getId() == R.id.btn_shouqia) {
			// Closes the menu and hands control to the activity's back handling.
			dismiss();
			readerActivity.handleBack();
		}else if(v.getId() == R.id.btn_shang){
			dismiss();
		} else if (v.getId() == R.id.btn_mulu_top) {
			toggleTopBar();
			hideFontPanel();
		} else if (v.getId() == R.id.chapter) {
			if (!(v.getTag() instanceof Nomal_Chapter)) {
				return;
			}
			if (drawer.isDrawerOpen(chapterDrawer)) {
				drawer.closeDrawers();
			}
			Nomal_Chapter chapter = (Nomal_Chapter) v.getTag();
			readerController.loadChapter(chapter);
			chapterAdapter.notifyDataSetChanged();
			dismiss();
		} else if (v.getId() == R.id.radio_0) {
			if (readerController == null) {
				return;
			}
			readerController.applyTheme(0);
			readerActivity.sendRefreshMessage();
		} else if (v.getId() == R.id.radio_1) {
			if (readerController == null) {
				return;
			}
			readerController.applyTheme(1);
			readerActivity.sendRefreshMessage();
		} else if (v.getId() == R.id.radio_2) {
			if (readerController == null) {
				return;
			}
			readerController.applyTheme(2);
			readerActivity.sendRefreshMessage();
		} else if (v.getId() == R.id.radio_3) {
			if (readerController == null) {
				return;
			}
			readerController.applyTheme(3);
			readerActivity.sendRefreshMessage();
		} else if (v.getId() == R.id.radio_4) {
			if (readerController == null) {
				return;
			}
			readerController.applyTheme(4);
			readerActivity.sendRefreshMessage();
		} else if (v.getId() == R.id.radio_pifu) {
			if (readerController == null) {
				return;
			}
			readerController.applyTheme(5);
			readerActivity.sendRefreshMessage();
		} else if (v.getId() == R.id.btn_night) {
			if (readerController == null) {
				return;
			}
			// Flips night mode, then updates the icon from the new state before the activity
			// redraws.
			if (readerController.isNightMode()) {
				readerController.setNightMode(false);
			} else {
				readerController.setNightMode(true);
			}
			updateNightIcon();
			readerActivity.sendRefreshMessage();
		} else if (v.getId() == R.id.font_bigger) {
			if (readerController == null) return;
			// The label shows whatever value the controller returns after the step.
			fontSizeText.setText(readerController.scrollForward() + "");
		} else if (v.getId() == R.id.font_smaller) {
			if (readerController == null) return;
			fontSizeText.setText(readerController.scrollBackward() + "");
		} else if (v.getId() == R.id.btn_tingshu) {
			// The bullet-comment flag, the bullet container's visibility and the full-screen icon
			// are switched together so they stay in step.
			if (readerActivity.danmuEnabled) {
				readerActivity.danmuEnabled = false;
				readerActivity.danmuContainer.setVisibility(View.GONE);
				readerActivity.advanceDanmu();
				fullscreenIcon.setImageResource(R.drawable.readersetting_full_screen);
			} else {
				readerActivity.danmuEnabled = true;
				readerActivity.danmuContainer.setVisibility(View.VISIBLE);
				readerActivity.startDanmu();
				fullscreenIcon.setImageResource(R.drawable.readersetting_full_screen_set);
			}
		} else if (v.getId() == R.id.btn_pingjia) {
			// Replies are only offered while bullet comments are on; otherwise only a toast is
			// shown.
			if (!readerActivity.danmuEnabled) {
				ToastUtils.showStatusToast(false, readerActivity.getString(R.string.anothermessage_dialog_token_no));
				return;
			}
			if (book != null) {
				ReaderCommentPresenter commentPresenter = new ReaderCommentPresenter(readerActivity);
				// The reply dialog is tied to the current chapter's tid.
				commentPresenter.showReplyDialog(book,readerController.getCurrentChapter().getTid());
			}
		} else if (v.getId() == R.id.btn_baoyue) {
			// Monthly ticket and red pack both require login; each new dialog is built from the
			// activity's current book and shown before this menu closes.
			if (!loginChecker.checkLogin()) {
				return;
			}
			MonthTicketDialog dialog = new MonthTicketDialog(readerActivity, BeanConverter.toBookBean(readerActivity.currentBook));
			dialog.setGravity(Gravity.CENTER_VERTICAL);
			dialog.show();
			dismiss();
		} else if (v.getId() == R.id.btn_honbao) {
			if (!loginChecker.checkLogin()) {
				return;
			}
			RedPackDialog dialog = new RedPackDialog(readerActivity, BeanConverter.toBookBean(readerActivity.currentBook).getNovelid());
			dialog.setGravity(Gravity.CENTER_VERTICAL);
			dialog.show();
			dismiss();
		} else if (v.getId() == R.id.btn_dingyue) {
			if (book != null) {
				dismiss();
				// The book is passed to the order screen as JSON together with the source given to
				// the constructor.
				String data = JsonUtils.toJson(book);

				NomalActivityLauncher.openBookOrder(readerActivity,book.getNovelid(),data,source);
			}
			return;
		} else if (v.getId() == R.id.btn_dianzan) {
			// Support needs a logged-in user and a book; a book already marked supported only gets
			// a toast.
			if (!loginChecker.checkLogin() || book == null) {
				return;
			}
			if (book.isSupport()) {
				ToastUtils.showStatusToast(false, readerActivity.getString(R.string.book_supported));
				return;
			} else {
				loadingDialog.setMessage(readerActivity.getString(R.string.zanzhong));
				// The loading dialog is shown only if it is not up already; SupportCallback
				// dismisses it when the request answers.
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
			}
			// The request carries the novel id and the user's openid; SupportCallback marks this
			// dialog's book as supported on success.
			NetRequest.execute(new GiftSupportRequest(book.getNovelid(), AppSettings.getInstance().getUser().getOpenid(), new SupportCallback(this)));
		} else if (v.getId() == R.id.btn_baocuo) {
			dismiss();
			String data = JsonUtils.toJson(book);
			// Opens the source-error screen with the activity's book id, the book as JSON and a
			// localized string.
			NomalActivityLauncher.openBookSource(readerActivity, readerActivity.bookId, data, readerActivity.getString(R.string.source_Err));
		} else if (v.getId() == R.id.btn_bookmark) {
			// The label defaults to the start-reading text and switches to the already-read text
			// when a bookmark matches the current chapter's tid and position; the font panel is
			// then toggled.
			chapterStatus.setText(readerActivity.getString(R.string.bookdetailactivity_mulu_starread));
			Nomal_Chapter chapter = readerController.getCurrentChapter();
			if (chapter != null) {
				int postion = readerController.getCurrentPosition();
				if (history != null && history.size() != 0) {
					for (Nomal_Chapter historyChapter : history) {
						if (historyChapter.getTid().equals(chapter.getTid()) && historyChapter.getPosition() == postion) {
							chapterStatus.setText(AppContext.getInstance().getString(R.string.bookdetailactivity_mulu_readed));
						}
					}
				}
			}
			toggleFontPanel();
		} else if (v.getId() == R.id.fragment_chapterlist_sort_icon) {
			if (ascending) {
				ascending = false;
				sortIcon.setImageResource(R.drawable.readerdialog_sanjiao);
			} else {
				ascending = true;
				sortIcon.setImageResource(R.drawable.readerdialog_sanjiao2);
			}
			// Reversing the private copy and reloading the adapter redraws the list in the new
			// order, for example 1, 2, 3 becomes 3, 2, 1.
			Collections.reverse(chapters);
			chapterAdapter.clearData();
			chapterAdapter.addData(chapters);
			chapterList.setAdapter(chapterAdapter);
		} else if (v.getId() == R.id.fragment_theme_natural) {
			ToastUtils.showStatusToast(false, readerActivity.getString(R.string.flip_mode_unsupported));
			themeGroup.check(R.id.fragment_theme_instant);
		} else if (v.getId() == R.id.fragment_theme_instant) {
			// Saves flip style 1, rebuilds the renderer, and then sets the activity as the
			// controller's listener.
			settings.setFlipStyle(1);
			readerController.createRenderer();
			readerController.setListener(readerActivity);
		} else if (v.getId() == R.id.fragment_theme_simple_green) {
			ToastUtils.showStatusToast(false, readerActivity.getString(R.string.flip_mode_unsupported));
			themeGroup.check(R.id.fragment_theme_instant);
		} else if (v.getId() == R.id.fragment_book_detail) {
			if (book == null) {
				return;
			}
			dismiss();
			NomalActivityLauncher.openBookDetail(readerActivity, 1, book.getNovelid(), book.getBookname());
		} else if (v.getId() == R.id.language_cn) {
			// Switching language saves the locale, posts RefreshLanguage on the default EventBus,
			// and closes the menu.
			AppSettings.getInstance().setLanguage(java.util.Locale.CHINESE);
			EventBus.getDefault().post(new RefreshLanguage());
			dismiss();
		} else if (v.getId() == R.id.language_hk) {
			AppSettings.getInstance().setLanguage(java.util.Locale.TRADITIONAL_CHINESE);
			EventBus.getDefault().post(new RefreshLanguage());
			dismiss();
		} else if (v.getId() == R.id.history_tta) {
			// history_tta shows the bookmark panel in place of the chapter panel; history_tta_1
			// switches back.
			historyPanel.setVisibility(View.VISIBLE);
			chaptersPanel.setVisibility(View.GONE);
		} else if (v.getId() == R.id.history_tta_1) {
			historyPanel.setVisibility(View.GONE);
			chaptersPanel.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.line1) {
			// Bookmark rows reopen their chapter at the saved position through
			// loadChapterAtPosition, and the menu closes.
			if (!(v.getTag() instanceof Nomal_Chapter)) {
				return;
			}
			if (drawer.isDrawerOpen(chapterDrawer)) {
				drawer.closeDrawers();
			}
			Nomal_Chapter chapter = (Nomal_Chapter) v.getTag();
			readerController.loadChapterAtPosition(chapter);
			historyAdapter.notifyDataSetChanged();
			dismiss();
		} else if (v.getId() == R.id.fragment_make_mark) {
			// Removes the bookmark at the current position if present, otherwise adds one
			Nomal_Chapter chapter = readerController.getCurrentChapter();
			if (chapter == null) {
				ToastUtils.showStatusToast(false, AppContext.getInstance().getString(R.string.readermenu_mark_fail));
				return;
			}
			// A bookmark matches on both chapter tid and reading position, so one chapter can hold
			// several bookmarks.
			int postion = readerController.getCurrentPosition();
			if (history != null && history.size() != 0) {
				Iterator<Nomal_Chapter> iterator = history.iterator();
				while (iterator.hasNext()) {
					Nomal_Chapter historyChapter = iterator.next();
					if (historyChapter.getTid().equals(chapter.getTid()) && historyChapter.getPosition() == postion) {
						// Only the first match is removed; the list is saved at once and the
						// method returns, so no bookmark is added.
						iterator.remove();
						settings.setMarkList(book.getNovelid(), JsonUtils.toJson(history));
						ToastUtils.showStatusToast(true, AppContext.getInstance().getString(R.string.readermenu_mark_deleted));
						refreshHistory();
						dismiss();
						return;
					}
				}
			}
			// The current chapter object itself receives the position, the time in seconds
			// (1,234,567 ms becomes 1234) and the current text, and is placed first so newer
			// bookmarks lead the list.
			chapter.setPosition(postion);
			chapter.setTime(System.currentTimeMillis() / 1000L);
			chapter.setContent(readerController.getCurrentContent());
			history.add(0, chapter);
			// The whole list is saved as JSON under the book's novel id, the same key
			// refreshHistory reads.
			settings.setMarkList(book.getNovelid(), JsonUtils.toJson(history));
			ToastUtils.showStatusToast(true, AppContext.getInstance().getString(R.string.readermenu_mark_success));
			refreshHistory();
			dismiss();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the chapter drawer like the chapter list button; repeats from a
		// held key are ignored.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
			if (drawer.isDrawerOpen(chapterDrawer)) {
				drawer.closeDrawers();
			} else {
				hideTopBar();
				hideFontPanel();
				drawer.openDrawer(chapterDrawer);
				int chapterNumber = readerActivity.getChapterCache().getChapterNumber(readerController.getCurrentChapter().getTid());
				chapterList.setSelection(ascending ? chapterNumber - 1 : chapters.size() - chapterNumber);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back cancels the dialog; the method returns true for every key, so no key event
			// falls through to default handling.
			cancel();
		}
		return true;
	}

	@Override
	public boolean onLongClick(View v) {
		// Long-pressing any view tagged with a chapter asks to delete it; the long press is
		// consumed either way.
		if (v.getTag() instanceof Nomal_Chapter) {
			Nomal_Chapter chapter = (Nomal_Chapter) v.getTag();
			deleteDialog = new DeleteChapterDialog(this, readerActivity, chapter);
			deleteDialog.setTitleText(readerActivity.getString(R.string.readermenu_delete_msg));
			deleteDialog.show();
		}
		return true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		Window localWindow = readerActivity.getWindow();
		WindowManager.LayoutParams lLayoutParams = localWindow.getAttributes();
		// Converts progress to a window brightness; any value at or below 0 other than -1 is
		// raised to 1, so the result is at least 1/255. Examples: 0 gives about 0.004, 128 gives
		// about 0.502, 255 gives 1.0, and -1 passes through as -1.
		float v = progress == -1 ? -1 : (progress <= 0 ? 1 : progress) / 255f;
		lLayoutParams.screenBrightness = v;
		localWindow.setAttributes(lLayoutParams);
		// Remembered so onStopTrackingTouch can save the value once the drag ends.
		brightness = progress;
	}

	/**
	 * Last progress seen; saved to ReaderSettings only when a drag ends.
	 */
	int brightness;

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Persisting here rather than in onProgressChanged writes the setting once per drag
		// instead of on every step.
		ReaderSettings.getInstance().setBrightness(brightness);
	}

	@Override
	public void show() {
		// Each time the menu opens only the bottom panel and bar are visible, and the night icon
		// is brought up to date.
		super.show();
		topPanel.setVisibility(View.GONE);
		fontPanel.setVisibility(View.GONE);
		bottomPanel.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		updateNightIcon();
	}

	/**
	 * Bookmarks of the current book, newest first; refreshHistory replaces it with the parsed
	 * stored list, and DeleteChapterDialog edits it in place.
	 */
	List<Nomal_Chapter> history = new ArrayList<>();

	/**
	 * Reloads bookmarks from ReaderSettings, rebuilds the history adapter and updates the count
	 * text.
	 */
	final void refreshHistory() {
		historyAdapter.clearData();
		int count = 0;
		String uu = settings.getMarkList(book.getNovelid());
		// When nothing is stored the count stays 0 and history keeps its current contents.
		if (!TextUtils.isEmpty(uu)) {
			history = JsonUtils.parseArray(uu, Nomal_Chapter.class);
			// A null or empty parse result hides the list and shows the empty hint.
			if (history == null || history.size() == 0) {
				historyList.setVisibility(View.GONE);
				emptyHint.setVisibility(View.VISIBLE);
			} else {
				count = history.size();
				historyAdapter.addData(history);
				historyList.setAdapter(historyAdapter);
				historyList.setVisibility(View.VISIBLE);
				emptyHint.setVisibility(View.GONE);
			}
		}
		// The count is prefixed with the literal 共 and followed by a localized suffix.
		historyCount.setText("共" + count + AppContext.getInstance().getString(R.string.history_count));
	}

}
