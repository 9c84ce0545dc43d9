/*
 * Holds the views of one secondary book slot in a ShopTabAdapter row; itemView gets the adapter's
 * click listener and the bound book as its tag.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookItemViewHolder {
    final ShopTabAdapter parent;

    BookItemViewHolder(ShopTabAdapter parent) {
        this.parent = parent;
    }

    ImageView coverImage;
    TextView titleView;
    TextView introView;
    TextView authorView;
    TextView classView;
    TextView serialView;
    TextView wordCountView;
    ImageView avatarView;
    View itemView;
}
