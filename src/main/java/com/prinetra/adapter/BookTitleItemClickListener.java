/*
 * Callback receiving the tapped title tile and its adapter position.
 */
package com.prinetra.adapter;

import android.view.View;

public interface BookTitleItemClickListener {

	public void onItemClick (View v, int position);
}
