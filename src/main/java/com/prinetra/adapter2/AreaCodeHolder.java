/*
 * Caches the three views of an area-code row so each bind avoids repeated lookups by id.
 */
package com.prinetra.adapter2;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AreaCodeHolder {
    TextView name;
    TextView code;
    RelativeLayout root;
    final AreaCodeAdapter owner;

    AreaCodeHolder(AreaCodeAdapter owner) {
        this.owner = owner;
    }
}
