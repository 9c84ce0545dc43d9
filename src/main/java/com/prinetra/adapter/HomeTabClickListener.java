/*
 * Passes a tab tap to the adapter's callback with the position captured when the row was bound.
 */
package com.prinetra.adapter;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final HomeTabAdapter owner;
    final int position;

    HomeTabClickListener(HomeTabAdapter owner,int position)
    {
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(v,position);
    }
}
