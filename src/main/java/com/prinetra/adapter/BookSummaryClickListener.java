/*
 * Keeps the position a summary cell was bound at and passes every tap, with that position, to the
 * adapter's itemClickListener.
 */
package com.prinetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class BookSummaryClickListener implements OnClickListener{

	final BookSummaryAdapter adapter;
	final int position;
	
	BookSummaryClickListener(BookSummaryAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(v, position);
	}
}
