/*
 * Groups the view references for a section row of SectionAdapter: an icon, three text views, a
 * nested list, a "more" text and a container layout.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HomeSectionHolder {

    final SectionAdapter owner;

    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView label;

    RecyclerView list;
    TextView moreText;

    LinearLayout container;

    HomeSectionHolder(SectionAdapter owner) {
        this.owner = owner;
    }
}
