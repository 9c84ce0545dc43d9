/*
 * Holds the title text view of a title row, kept as its tag.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

class TitleHolder {
    final TitleAdapter2 owner;
    TextView titleText;
    TitleHolder(TitleAdapter2 owner) {
        this.owner=owner;
    }
}
