/*
 * Receives the clicked view and adapter position of a free-book cell.
 */
package com.prinetra.adapter;

import android.view.View;

public interface FreeBookItemListener {

	public void onItemClick(View v , int position);
	
}
