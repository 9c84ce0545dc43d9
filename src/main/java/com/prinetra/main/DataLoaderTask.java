/*
 * Background work for the splash screen. It sends the activation request, then on first run seeds
 * the bookshelf with built-in books, from the server when the network is up or from the inner_book
 * asset otherwise. Each path ends with message 1 to the splash handler. The server path sends that
 * message from BookShopCallback instead of here.
 */
package com.prinetra.main;

import android.text.TextUtils;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.request.BookShelfRequest;

import java.util.List;

import org.elrivex.mini.util.FileUtils;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.NetworkUtils;
import org.mivalor.comment.net.NetRequest;

class DataLoaderTask implements Runnable {
	final WL_SplashActivity activity;

	DataLoaderTask(WL_SplashActivity activity) {
		this.activity = activity;
	}

	/**
	 * Saves each parsed book as on-shelf, then copies the bundled book folder into the chapter
	 * cache. The init flags are set only if every save and the copy succeed. Empty or unparsable
	 * input still runs the copy.
	 */
	final void parseBooks(String books) {
		boolean result = true;
		if (!TextUtils.isEmpty(books)) {

			List<Bean_Book> nativeBooks = JsonUtils.parseArray(books, Bean_Book.class);
			if (nativeBooks != null) {
				for (Bean_Book innerBook : nativeBooks) {
					Nomal_Book nomalBook = BeanConverter.toNomalBook(innerBook);
					nomalBook.setBook_self(1);
					if (!BookShelfStore.saveBook(nomalBook)) {
						result = false;
					}
				}
			}
		}
		try {
			FileUtils.copyAssetDir(activity.getApplicationContext(), "book", ChapterCache.getCacheRoot());
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		if (result) {
			AppSettings.getInstance().setInnerbookInit(true);
			AppSettings.getInstance().setInnerbookInit3(true);
		}
	}
	@Override
	public void run() {
		try {
			activity.loadSubDescription();
			if (!AppSettings.getInstance().isInnerbookInit()) {
				NetworkUtils net = NetworkUtils.from(activity);
				if (net.isConnected()) {
					NetRequest.execute(new BookShelfRequest(new BookShopCallback(DataLoaderTask.this)));
				} else {
					String books = FileUtils.readAsset("inner_book");
					parseBooks(books);
					Thread.sleep(900);
					activity.handler.sendEmptyMessage(1);
				}
			} else {
				// Already initialised, so the splash is just held for 1.8 s.
				Thread.sleep(1800);
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			// Any failure still moves on to the main screen.
			activity.handler.sendEmptyMessage(1);
		}
	}
}
