/*
 * Holds the intro text, the expand switch area and its arrow icon for one InfoDialogAdapter row.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class InfoDialogHolder {
    final InfoDialogAdapter owner;

    TextView infoText;
    View toggleArea;
    ImageView toggleIcon;

    InfoDialogHolder(InfoDialogAdapter owner) {
        this.owner = owner;
    }
}
