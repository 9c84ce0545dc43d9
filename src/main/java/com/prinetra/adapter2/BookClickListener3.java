/*
 * Click handler for one flipper headline. It keeps the book it was created with and, on click,
 * opens it through NomalActivityLauncher.openBookJump, using the owning adapter's context.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.View.OnClickListener;

import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.commont.bean.Bean_Book;

class BookClickListener3 implements OnClickListener {
	final Bean_Book book;

	final HomeFlipperAdapter owner;

	BookClickListener3(HomeFlipperAdapter paramHomeFlipperAdapter, Bean_Book paramBean_Book) {
		this.owner = paramHomeFlipperAdapter;
		this.book = paramBean_Book;
	}

	public void onClick(View paramView) {
		NomalActivityLauncher.openBookJump(owner.getContext(), this.book);
	}
}
