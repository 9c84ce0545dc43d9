/*
 * Holds the root layout, image and description view of a single-book row, kept as its tag.
 */
package com.prinetra.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SingleBookHolder {
    final SingleBookAdapter owner;
    LinearLayout rootLayout;
    ImageView imageView;
    TextView infoText;

    SingleBookHolder(SingleBookAdapter owner) {
        this.owner = owner;
    }
}
