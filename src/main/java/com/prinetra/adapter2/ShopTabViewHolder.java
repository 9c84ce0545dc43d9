/*
 * Holds the main-book views of a ShopTabAdapter row plus a one-slot subBooks array; ShopTabAdapter
 * fills slot 0, and its bind loop is capped at that single slot.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ShopTabViewHolder {
    final ShopTabAdapter parent;

    ShopTabViewHolder(ShopTabAdapter parent) {
        this.parent = parent;
        subBooks = new BookItemViewHolder[1];
    }

    View topBlock;
    ImageView coverImage;
    TextView titleView;
    TextView introView;
    TextView authorView;
    TextView classView;
    TextView serialView;
    TextView wordCountView;
    ImageView authorAvatar;
    BookItemViewHolder[] subBooks;
    View bottomBlock;
}
