/*
 * Callback for a tapped summary or class row and its position.
 */
package com.prinetra.adapter;

import android.view.View;

public interface BookSummaryItemClickListener {

	public void onItemClick (View v, int position);
}
