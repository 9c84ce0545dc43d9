/*
 * Receives the tapped book row view and its adapter position.
 */
package com.prinetra.adapter;

import android.view.View;

public interface BookClickCallback {
    public void onItemClick(View view,int position);
}
