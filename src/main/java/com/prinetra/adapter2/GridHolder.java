/*
 * Holds the views that GridHomeAdapter.createView finds once, stored as the row's tag so bindView
 * can fill them without searching the layout again.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GridHolder {
    final GridHomeAdapter adapter;
    TextView did_tv_title;
    TextView did_tv_desc;
    RecyclerView did_content_rv;
    LinearLayout did_section_layout;
    TextView did_section_title;

    GridHolder(GridHomeAdapter gridHomeAdapter) {
        adapter = gridHomeAdapter;
    }
}
