/*
 * Handles a tap on a category row. It records the access through the adapter's analytics, then
 * opens the more-tags screen for that category's name and id.
 */
package com.prinetra.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.prinetra.ui.nav.NomalActivityLauncher;

class CategoryClickListener implements OnClickListener{

	final CategoryAdapter adapter;
	final int position;

	CategoryClickListener(CategoryAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.trackCategoryAccess(adapter.books.get(position).getClassname());
		// adapter.context must be an Activity for this cast to succeed.
		NomalActivityLauncher.openMoreTags((Activity) adapter.context, adapter.books.get(position).getClassname(), adapter.books.get(position).getClassid());

	}
}
