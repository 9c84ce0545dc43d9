/*
 * Caches the heading, title, bracket text and bracket container views of one list header.
 */
package com.prinetra.adapter2;

import android.widget.LinearLayout;
import android.widget.TextView;

class TitleHolder2 {

    final TitleAdapter3 owner;

    TextView titleView;
    TextView titleText;
    TextView bracketText;

    LinearLayout container;

    TitleHolder2(TitleAdapter3 owner) {
        this.owner = owner;
    }
}
