/*
 * Remembers the position a detail card was bound at and hands each tap, with that position, to the
 * adapter's itemClickListener.
 */
package com.prinetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class BookDetailClickListener implements OnClickListener{

	final BookDetailAdapter adapter;
	final int position;
	
	BookDetailClickListener(BookDetailAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(v, position);
	}
}
