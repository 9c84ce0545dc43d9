/*
 * Holds the title TextView and book RecyclerView that ShopTabGridAdapter finds once and refills on
 * each bind.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

class ShopTabGridHolder {
    final ShopTabGridAdapter parent;

    ShopTabGridHolder(ShopTabGridAdapter parent) {
        this.parent = parent;
    }

    TextView titleView;
    RecyclerView recyclerView;
}
