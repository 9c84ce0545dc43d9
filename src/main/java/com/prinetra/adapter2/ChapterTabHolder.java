/*
 * Holds the container, the see-all link and the title view of the chapter section row.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.TextView;

class ChapterTabHolder {
    final ChapterTabAdapter owner;

    TextView titleText;
    TextView moreText;
    View container;

    ChapterTabHolder(ChapterTabAdapter owner) {
        this.owner = owner;
    }
}
