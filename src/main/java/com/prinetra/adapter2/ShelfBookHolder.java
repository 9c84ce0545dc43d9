/*
 * Caches the views of one bookshelf row, including the remove button and cover frame, plus the
 * adapter that made it.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ShelfBookAdapter 的 ViewHolder
 */

class ShelfBookHolder {
    final ShelfBookAdapter owner;
    TextView title, author, lastUpdate, updateBadge, progress;
    ImageView cover, avatar, coverFrame;
    View rowView;
    View removeView;

    ShelfBookHolder(ShelfBookAdapter owner) {
        this.owner = owner;
    }
}
