/*
 * Holds the clickable title TextView that TitleAdapter fills from each Bean_Title.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

class TitleViewHolder {
    final TitleAdapter parent;

    TitleViewHolder(TitleAdapter parent) {
        this.parent = parent;
    }

    TextView titleView;

}
