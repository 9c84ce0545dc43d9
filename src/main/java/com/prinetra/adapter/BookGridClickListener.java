/*
 * Carries a tile's bound position and forwards each tap, with the view and that position, to
 * BookGridAdapter2's itemClickListener.
 */
package com.prinetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class BookGridClickListener implements OnClickListener{

	final BookGridAdapter2 adapter;
	final int position;
	
	BookGridClickListener(BookGridAdapter2 adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(v, position);
	}
}
