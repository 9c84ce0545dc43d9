/*
 * Caches the container, image and description text of one row so bindView fills them without
 * repeated lookups.
 */
package com.prinetra.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DescriptionHolder {

    final DescriptionAdapter owner;

    LinearLayout container;
    ImageView image;
    TextView desc;

    DescriptionHolder(DescriptionAdapter owner) {
        this.owner = owner;
    }
}
