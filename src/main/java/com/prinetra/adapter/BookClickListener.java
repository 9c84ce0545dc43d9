/*
 * Forwards a tap on a book row to the adapter's callback, using the position captured when the row
 * was bound.
 */
package com.prinetra.adapter;

import android.view.View;

class BookClickListener implements View.OnClickListener {
    final BookAdapter owner;
    final int position;

    BookClickListener(BookAdapter owner,int position)
    {
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(v,position);
    }
}
