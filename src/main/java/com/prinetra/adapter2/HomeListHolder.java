/*
 * Caches a section's title, subtitle, book grid and "more" row views so each bind reuses them
 * instead of looking them up again.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HomeListHolder {

    final HomeListAdapter2 owner;

    TextView title;
    TextView subtitle;
    RecyclerView list;
    TextView sectionName;

    LinearLayout sectionRow;

    HomeListHolder(HomeListAdapter2 owner) {
        this.owner = owner;
    }
}
