/*
 * Opens the tag list for the tapped class with its class name and id, then forwards the tap to the
 * adapter's itemClickListener.
 */
package com.prinetra.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.ui.nav.NomalActivityLauncher;

class BookClassClickListener implements OnClickListener{

	final BookClassAdapter adapter;
	final int position;

	BookClassClickListener(BookClassAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context must be an Activity, or this cast throws.
		NomalActivityLauncher.openTagList((Activity)adapter.context, ((Bean_Book)adapter.books.get(position)).getClassname(), ((Bean_Book)adapter.books.get(position)).getClassid());
		adapter.itemClickListener.onItemClick(v, position);
	}

}
