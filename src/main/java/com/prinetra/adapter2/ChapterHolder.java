/*
 * Caches a chapter row's container, title and time views, plus the adapter that made it.
 */
package com.prinetra.adapter2;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ChapterAdapter 的 ViewHolder
 */

class ChapterHolder {
    final ChapterAdapter owner;
    LinearLayout row;
    TextView title, time;

    ChapterHolder(ChapterAdapter owner) {
        this.owner = owner;
    }

}
