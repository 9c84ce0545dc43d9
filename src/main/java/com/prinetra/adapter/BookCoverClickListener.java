/*
 * Relays a cover tap to the owning adapter's listener, using the position fixed when the row was
 * last bound.
 */
package com.prinetra.adapter;

import android.view.View;

class BookCoverClickListener implements View.OnClickListener {
    final BookCoverAdapter owner;
    final int position;

    BookCoverClickListener(BookCoverAdapter owner,int position)
    {
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(v,position);
    }
}
