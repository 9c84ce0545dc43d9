/*
 * Result handler for the bookshelf request made during splash loading. On success it parses the
 * book list from the first result entry. Otherwise it falls back to the bundled inner_book asset.
 * Either way it waits 900 ms and then sends message 1 to the splash handler, which opens the main
 * screen.
 */
package com.prinetra.main;

import com.prinetra.commont.bean.Bean_BookShopV1;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookShop;

import org.elrivex.mini.util.FileUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class BookShopCallback implements ResultCallback {
	final DataLoaderTask loader;

	BookShopCallback(DataLoaderTask loader) {
		this.loader = loader;
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		if (result.isSucess()) {
			ListBean.BookShop books = (ListBean.BookShop) result;
			// Assumes at least one result entry, whose data field holds the book list as a JSON
			// string.
			String data = ((Bean_BookShopV1) books.getResult().get(0)).getData();
			loader.parseBooks(data);
			try {
				Thread.sleep(900);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			String innerBook = FileUtils.readAsset("inner_book");
			loader.parseBooks(innerBook);
			try {
				Thread.sleep(900);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		loader.activity.handler.sendEmptyMessage(1);
	}
}
