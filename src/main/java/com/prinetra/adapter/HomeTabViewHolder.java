/*
 * Caches the name, indicator and background views of one home tab row. bindHolder restyles them on
 * every bind to show the selected or unselected state.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HomeTabViewHolder extends RecyclerView.ViewHolder {
    final HomeTabAdapter adapter;
    TextView nameView;
    TextView indicatorView;
    View background;

    public HomeTabViewHolder(HomeTabAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
        com.zhy.autolayout.c.c.a(view);
        nameView=(TextView)view.findViewById(R.id.itemHometabName);
        indicatorView=(TextView)view.findViewById(R.id.itemHometabIndicator);
        background=view.findViewById(R.id.item_home_tab_bg);
    }
}
