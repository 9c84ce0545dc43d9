/*
 * Holds the views a HomeListAdapter row uses: the book RecyclerView, its container layout, and the
 * title, subtitle and more text views.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HomeListViewHolder {
    final HomeListAdapter parent;

    HomeListViewHolder(HomeListAdapter parent) {
        this.parent = parent;
    }

    RecyclerView recyclerView;
    LinearLayout container;
    TextView titleView;
    TextView subtitleView;
    TextView moreView;
}
