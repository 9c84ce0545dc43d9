/*
 * Caches the title, hot tag, tags, cover and row views of one tag book item for bindView.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * TagBookAdapter 的 ViewHolder
 */

class TagBookHolder {
    final TagBookAdapter owner;
    TextView title, hotTag, tags;
    ImageView cover;
    View row;

    TagBookHolder(TagBookAdapter owner) {
        this.owner = owner;
    }

}
