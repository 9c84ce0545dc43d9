/*
 * Lazily created singleton that reads and writes reader preferences through one PrefsStore. Each
 * setting has its own key, and a default is returned when nothing is stored.
 */
package com.prinetra.reader.settings;

import com.prinetra.utils.AppContext;
import com.prinetra.reader.R;
import com.prinetra.reader.display.ReaderConstants;

import org.elrivex.mini.util.PrefsStore;

/**
 * description: 阅读全局设置<br>
 */

public class ReaderSettings {
	private ReaderSettings() {
	}

	private static ReaderSettings instance;

	public static ReaderSettings getInstance() {
		if (instance == null) {
			instance = new ReaderSettings();
		}
		return instance;
	}

	int pageIndex = 0;
	/**
	 * Backing store shared by every getter and setter below.
	 */
	PrefsStore prefs = new PrefsStore("reader_globel_set");

	/**
	 * The font-size default comes from a dimension resource in pixels and is used only when no
	 * size was saved.
	 */
	private int defaultFontSize() {
		return AppContext.get().getResources().getDimensionPixelOffset(R.dimen.book_mark_size3);
	}

	public void setFontSize(int key_fontsize) {
		prefs.putInt("key_fontsize", key_fontsize);
	}

	public int getFontSize() {
		return prefs.getInt("key_fontsize", defaultFontSize());
	}

	public int getFontColor() {
		return prefs.getInt("key_fontcolor", 0xFF333333);
	}

	public void setPageBackground(int key_page_bg) {
		prefs.putInt("key_page_bg", key_page_bg);
	}

	public int getPageBgColor() {
		// An out-of-range saved index is written back as 0 before use; with 5 theme entries, a
		// stored 7 becomes 0 and the first entry is returned.
		if (prefs.getInt("key_page_bg", 0) >= ReaderConstants.themeResIds.length)
			setPageBackground(0);
		int res = ReaderConstants.themeResIds[prefs.getInt("key_page_bg", 0)];
		return res;
	}

	public int getPageBgIndex() {
		return prefs.getInt("key_page_bg", 0);
	}

	/**
	 * Bookmark lists are kept per book by appending the id to the key; the getter returns an empty
	 * string when none is saved.
	 */
	public void setMarkList(String bookId, String key_marklist) {
		prefs.putString("key_marklist" + bookId, key_marklist);
	}

	public String getMarkList(String bookId) {
		return prefs.getString("key_marklist" + bookId, "");
	}

	public void removeMarkList(String bookId) {
		prefs.remove("key_marklist" + bookId);
	}

	public void setPageWidth(int key_width) {
		prefs.putInt("key_page_width", key_width);
	}

	public int getPageWidth() {
		return prefs.getInt("key_page_width", 1);
	}

	public void setPageHeight(int key_height) {
		prefs.putInt("key_page_height", key_height);
	}

	public int getPageHeight() {
		return prefs.getInt("key_page_height", 1);
	}

	public void setNightMode(boolean key_page_night) {
		prefs.putBoolean("key_page_night", key_page_night);
	}

	public boolean isNightMode() {
		return prefs.getBoolean("key_page_night", false);
	}

	/**
	 * HorizontalPageAnimation stores this after the first animated turn in cover mode; once it is
	 * true, rightward turns in cover mode happen without sliding.
	 */
	public void setBookCover(boolean key_bookcover) {
		prefs.putBoolean("key_bookcover", key_bookcover);
	}

	public boolean isBookCover() {
		return prefs.getBoolean("key_bookcover", false);
	}

	public void setFlipStyle(int flipstyle) {
		prefs.putInt("key_flipstyle", flipstyle);
	}

	public int getFlipStyle() {
		return prefs.getInt("key_flipstyle", 1);
	}

	public void setBrightness(int brightness) {
		prefs.putInt("key_brightness", brightness);
	}

	public int getBrightness() {
		return prefs.getInt("key_brightness", -1);
	}

}
