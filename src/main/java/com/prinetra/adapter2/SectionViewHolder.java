package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the child views of one home section, kept as a view tag. owner ties it to its adapter.
 */
class SectionViewHolder{
    final FourColumnHomeAdapter owner;
    TextView titleText;
    TextView descText;
    RecyclerView recyclerView;
    TextView moreView;
    LinearLayout sectionLayout;

    SectionViewHolder(FourColumnHomeAdapter owner) {
        this.owner = owner;
    }
}
