/*
 * Stores a title tile's bound position and forwards each tap, along with the tapped view, to
 * BookTitleAdapter's itemClickListener.
 */
package com.prinetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class BookTitleClickListener implements OnClickListener{

	final BookTitleAdapter adapter;
	final int position;
	
	BookTitleClickListener(BookTitleAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(v, position);
	}
}
