/*
 * Used for view type 2 covers, the last column of each BookCardAdapter row. It passes the tap and
 * the bound position to itemClickListener.
 */
package com.prinetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class LastTypeClickListener implements OnClickListener{

	final BookCardAdapter adapter;
	final int position;
	
	LastTypeClickListener(BookCardAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		adapter.itemClickListener.onItemClick(v, position);
		
	}
	
}
