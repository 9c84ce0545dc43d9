/*
 * Receives the tapped tab view and its position, and leaves updating the selection to the
 * receiver.
 */
package com.prinetra.adapter;

import android.view.View;

public interface HomeTabClickCallback {
    public void onItemClick(View view,int position);
}
