/*
 * Holds one shelf section's title, description, more button, list and section_fix text, kept as
 * its tag.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

class ShelfHolder{
    final ShelfAdapter owner;
    TextView titleText;
    TextView descText;
    RecyclerView recyclerView;
    TextView moreView;
    TextView sectionLayout;

    ShelfHolder(ShelfAdapter owner) {
        this.owner = owner;
    }
}
