/*
 * Holds one grid section's title, description, more button and nested list, kept as the row's tag.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

class GridSectionHolder {
    final GridSectionAdapter owner;
    TextView titleText;
    TextView descText;
    RecyclerView recyclerView;
    TextView moreView;

    GridSectionHolder(GridSectionAdapter owner) {
        this.owner = owner;
    }
}
