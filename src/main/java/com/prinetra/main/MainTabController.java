package com.prinetra.main;

import com.prinetra.reader.WL_Reader;

import java.lang.ref.WeakReference;

/**
 * Brings the main screen back to the front by closing what is open over it: the sub-screens kept
 * in ActivityStack and the reader that registered itself. The tab itself is switched by the
 * GoBookShop event that WL_MainActivity receives; callers post it before calling here.
 */
public class MainTabController {

	private static MainTabController instance;

	private WeakReference<WL_Reader> reader;

	public static synchronized MainTabController getInstance() {
		if (instance == null) {
			instance = new MainTabController();
		}
		return instance;
	}

	/**
	 * Called by each reader as it is created; only the latest one is kept.
	 */
	public void register(WL_Reader reader) {
		this.reader = new WeakReference<WL_Reader>(reader);
	}

	/**
	 * Shows the main screen; the shop tab is chosen by the GoBookShop event.
	 */
	public void showBookShop() {
		backToMain();
	}

	/**
	 * Finishes the sub-screens and the registered reader, so the main screen is on top.
	 */
	public void backToMain() {
		ActivityStack.getInstance().finishAll();
		WL_Reader openReader = reader == null ? null : reader.get();
		if (openReader != null && !openReader.isFinishing()) {
			openReader.finish();
		}
		reader = null;
	}
}
