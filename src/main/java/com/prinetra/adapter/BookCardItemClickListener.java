/*
 * Receives the tapped cover view and its adapter position from BookCardAdapter.
 */
package com.prinetra.adapter;

import android.view.View;

public interface BookCardItemClickListener {

	public void onItemClick(View v, int position);
}
