/*
 * Click handler that opens a share dialog for one book. The dialog keeps this listener so the
 * chosen channel can reach the owning screen and book.
 */
package com.prinetra.main;

import android.view.Gravity;
import android.view.View;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.chapterpay.ShareDialog;

class BookShareClickListener implements View.OnClickListener {
	final WL_NomalActivity activity;
	final Bean_Book book;
	BookShareClickListener(WL_NomalActivity activity, Bean_Book book) {
		this.activity = activity;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		// A new dialog is built on each click, centered vertically and shown.
		ShareDialog compileDialg = new ShareChannelDialog(this, activity);
		compileDialg.setGravity(Gravity.CENTER_VERTICAL);
		compileDialg.show();
	}
}
