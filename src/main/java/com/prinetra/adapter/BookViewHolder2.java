/*
 * Caches the views of one row_layout book row so BookAdapter can bind the cover, title, intro,
 * category, serial state, word count, rank badge and spacer without repeated lookups.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BookViewHolder2 extends RecyclerView.ViewHolder {
    final BookAdapter adapter;
    ImageView coverView;
    TextView titleView;
    View separator;

    TextView introView;
    TextView categoryView;
    TextView serialView;
    TextView wordCountView;
    TextView rankView;
    TextView dividerView;

    public BookViewHolder2(BookAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
        com.zhy.autolayout.c.c.a(view);
        coverView=(ImageView)view.findViewById(R.id.row_home_item_cover);
        titleView=(TextView)view.findViewById(R.id.row_home_item_title);
        introView=(TextView)view.findViewById(R.id.row_home_item_intro);
        categoryView=(TextView)view.findViewById(R.id.row_home_item_category);
        serialView=(TextView)view.findViewById(R.id.row_home_item_serial);
        wordCountView=(TextView)view.findViewById(R.id.row_home_item_wordcount);
        rankView=(TextView)view.findViewById(R.id.rank_num);
        // dividerView holds the rank_space view, which BookAdapter shows only on the last row.
        dividerView=(TextView)view.findViewById(R.id.rank_space);
        separator = view.findViewById(R.id.row_home_item_divider);
    }
}
