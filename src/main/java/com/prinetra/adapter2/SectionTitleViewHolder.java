/*
 * Holds the section title TextView that SectionTitleAdapter finds in getView and fills in
 * bindView.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

class SectionTitleViewHolder {
    final SectionTitleAdapter parent;

    SectionTitleViewHolder(SectionTitleAdapter parent) {
        this.parent = parent;
    }

    TextView titleView;
}
