/*
 * Holds the views of one OrderListAdapter row: the root layout, the cover image, and the title,
 * author, tag and status text views.
 */
package com.prinetra.adapter2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ListItemViewHolder {
    final OrderListAdapter parent;

    ListItemViewHolder(OrderListAdapter parent) {
        this.parent = parent;
    }

    RelativeLayout rootLayout;
    ImageView coverView;
    TextView titleView;
    TextView authorView;
    TextView tagView;
    TextView statusView;
}
