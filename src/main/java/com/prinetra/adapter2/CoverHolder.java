/*
 * Holds the views that CoverHomeAdapter.createView finds once; the holder is stored as the row's
 * tag so bindView can fill them without searching the layout again.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CoverHolder {
    final CoverHomeAdapter adapter;
    TextView did_tv_title;
    TextView did_tv_desc;

    /**
     * Shows only the section's first book.
     */
    ImageView did_iv_cover;
    TextView did_tv_bookname;
    TextView did_tv_class;
    TextView did_tv_wordcount;

    RecyclerView did_content_rv;
    LinearLayout did_rl_featured;
    LinearLayout did_section_layout;
    TextView did_section_title;

    CoverHolder(CoverHomeAdapter coverHomeAdapter) {
        adapter = coverHomeAdapter;
    }
}
