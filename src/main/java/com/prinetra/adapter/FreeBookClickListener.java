/*
 * Forwards a click on a free-book cell to the adapter's FreeBookItemListener, with the clicked
 * view and the position captured at bind time.
 */
package com.prinetra.adapter;

import android.view.View;

class FreeBookClickListener implements View.OnClickListener {

	final FreeBookAdapter adapter;
	final int position ;
	
	FreeBookClickListener(FreeBookAdapter freeBookAdapter , int position){
		this.adapter = freeBookAdapter ;
		this.position = position ;
	}
	
	@Override
	public void onClick(View v) {
		adapter.clickListener.onItemClick(v,position);
	}

}
