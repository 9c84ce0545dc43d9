/*
 * Caches the child views of one intro-style book card for bindView, plus the adapter that created
 * it.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * BookIntroAdapter 的 ViewHolder
 */

class BookIntroHolder {
    final BookIntroAdapter owner;
    ImageView cover;
    TextView title, intro, author, category, serialStatus, wordCount;
    ImageView avatar;
    View rowView;

    BookIntroHolder(BookIntroAdapter owner) {
        this.owner = owner;
    }

}
