/*
 * Caches the cover image and title views of one item_bookcover row. They are found once at
 * creation, so each bind only sets their content.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookCoverViewHolder extends RecyclerView.ViewHolder {
    final BookCoverAdapter adapter;
    ImageView coverView;
    TextView titleView;

    public BookCoverViewHolder(BookCoverAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;

        coverView=(ImageView)view.findViewById(R.id.itemBookCoverImg);
        titleView=(TextView)view.findViewById(R.id.itemBookCoverTitle);
    }
}
