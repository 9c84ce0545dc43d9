/*
 * Callback receiving the tapped detail card view and its bound position.
 */
package com.prinetra.adapter;

import android.view.View;

public interface BookDetailItemClickListener {

	public void onItemClick (View v, int position);
}
