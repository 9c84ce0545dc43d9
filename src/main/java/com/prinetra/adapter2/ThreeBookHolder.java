/*
 * Caches the layout, cover image and title of the left, middle and right tiles, so bindView can
 * fill all three without repeated lookups.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ThreeBookHolder {
    final ThreeBookAdapter owner;
    View leftView;
    View middleView;
    View rightView;

    ImageView leftImage;
    ImageView middleImage;
    ImageView rightImage;

    TextView leftTitle;
    TextView middleTitle;
    TextView rightTitle;


    ThreeBookHolder(ThreeBookAdapter owner) {
        this.owner = owner;
    }
}
