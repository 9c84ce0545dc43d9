/*
 * Opens the detail screen for the clicked grid book with its novel id and name. The adapter's
 * context is cast to Activity, so the grid must be built with an Activity context.
 */
package com.prinetra.adapter;

import android.app.Activity;
import android.view.View;

import com.prinetra.ui.nav.NomalActivityLauncher;

class BookItemClickListener implements View.OnClickListener{

	final BookGridAdapter adapter ;
	final int position ;
	
	BookItemClickListener(BookGridAdapter adapter , int position){
		this.adapter = adapter ;
		this.position = position ;
	}
	
	@Override
	public void onClick(View v) {
		NomalActivityLauncher.openBookDetail((Activity) adapter.context,1,
				adapter.books.get(position).getNovelid(),
				adapter.books.get(position).getBookname());
	}

}
