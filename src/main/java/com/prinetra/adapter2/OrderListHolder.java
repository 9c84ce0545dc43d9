/*
 * Pairs a ReaderChapterAdapter owner, set at construction, with a single title view.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

class OrderListHolder {
    final ReaderChapterAdapter owner;


    TextView title;

    OrderListHolder(ReaderChapterAdapter owner) {
        this.owner = owner;

    }
}
