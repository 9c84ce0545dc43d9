/*
 * Receives the tapped cover view and its position in the adapter's list.
 */
package com.prinetra.adapter;

import android.view.View;

public interface BookCoverClickCallback {
    public void onItemClick(View view,int position);
}
