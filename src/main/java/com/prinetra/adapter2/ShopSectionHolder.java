/*
 * Caches a bookstore section's title view and nested book grid, plus the adapter that made it.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * ShopSectionAdapter 的 ViewHolder
 */

class ShopSectionHolder {
    final ShopSectionAdapter owner;
    TextView title;
    RecyclerView bookList;
    ShopSectionHolder(ShopSectionAdapter owner) {
        this.owner = owner;
    }
}
