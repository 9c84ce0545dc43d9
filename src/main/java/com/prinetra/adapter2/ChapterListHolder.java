/*
 * Holds the title view of one chapter row for ChapterListAdapter to bind.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

class ChapterListHolder {
    final ChapterListAdapter owner;

    TextView titleText;

    ChapterListHolder(ChapterListAdapter owner) {
        this.owner = owner;
    }
}
