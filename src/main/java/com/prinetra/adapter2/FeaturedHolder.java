/*
 * Holds the views that FeaturedHomeAdapter.createView finds once; stored as the row's tag, it lets
 * bindView fill them without searching the layout again.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FeaturedHolder {
    final FeaturedHomeAdapter adapter;
    TextView did_tv_title;
    TextView did_tv_desc;

    ImageView did_iv_cover;
    TextView did_tv_bookname;
    /**
     * Filled with the first book's author name.
     */
    TextView did_tv_anme;
    TextView did_tv_sort;
    TextView did_tv_wordcount;
    /**
     * Filled with the first book's intro text.
     */
    TextView did_tv_intro;
    RecyclerView did_content_rv;
    RelativeLayout did_rl_featured;
    LinearLayout did_section_layout;
    TextView did_section_title;

    FeaturedHolder(FeaturedHomeAdapter featuredHomeAdapter) {
        adapter = featuredHomeAdapter;
    }
}
