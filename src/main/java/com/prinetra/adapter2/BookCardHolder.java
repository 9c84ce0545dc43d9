/*
 * Caches the child views of one book card so bindView can fill them without repeated lookups, and
 * keeps the adapter that made it.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * BookCardAdapter 的 ViewHolder
 */

    class BookCardHolder {
    final BookCardAdapter owner;
    ImageView cover;
    TextView title, intro, author, hiddenTag, category, wordCount;
    ImageView avatar;
    View rowView;

    BookCardHolder(BookCardAdapter owner) {
        this.owner = owner;
    }

}
