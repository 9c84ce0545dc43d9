/*
 * Caches the title, hot tag, tags, cover and row views of one tag list row for bindView.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * TagListAdapter 的 ViewHolder
 */

class TagListHolder {
    final TagListAdapter owner;
    TextView title, hotTag, tags;
    ImageView cover;
    View row;

    TagListHolder(TagListAdapter owner) {
        this.owner = owner;
    }
}
