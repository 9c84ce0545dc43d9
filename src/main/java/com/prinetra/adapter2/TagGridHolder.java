/*
 * Caches the title, hot tag, tags, cover and row views of one tag grid cell for bindView.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * TagGridAdapter 的 ViewHolder
 */

class TagGridHolder {
    final TagGridAdapter owner;
    TextView title, hotTag, tags;
    ImageView cover;
    View row;

    TagGridHolder(TagGridAdapter owner) {
        this.owner = owner;
    }

}
