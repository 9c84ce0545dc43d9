/*
 * Opens the seventh book of a BookListAdapter2 block when its cover is clicked, reading the book
 * from the list shared at bind time.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.View.OnClickListener;

import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.commont.bean.Bean_Book;

import java.util.List;

class RecommendClick6 implements OnClickListener {
	final List result;

	final BookListAdapter2 owner;

	RecommendClick6(BookListAdapter2 bookListAdapter2, List result) {
		this.owner = bookListAdapter2;
		this.result = result;
	}

	/**
	 * Logs the click with its fixed position string, then opens the detail page for the book at
	 * index 6.
	 */
	@Override
	public void onClick(View v) {
		owner.reportAccess("底部推荐");
		NomalActivityLauncher.openBookDetail(owner.getContext(), 1, ((Bean_Book) result.get(6)).getNovelid(), ((Bean_Book) result.get(6)).getBookname());
	}

}
