/*
 * Holds six-slot arrays of card roots, covers and titles; MultiItemAdapter fills indices 1 to 5
 * and leaves index 0 null.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MultiItemViewHolder {
    final MultiItemAdapter parent;

    MultiItemViewHolder(MultiItemAdapter parent) {
        this.parent = parent;
        rootViews = new View[6];
        coverViews = new ImageView[6];
        titleViews = new TextView[6];
    }

    View[] rootViews;
    ImageView[] coverViews;
    TextView[] titleViews;
}
