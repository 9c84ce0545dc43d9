/*
 * Caches the child views of one serial-status book card for bindView, plus the adapter that made
 * it.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * SerialBookAdapter 的 ViewHolder
 */

class SerialBookHolder {
    final SerialBookAdapter owner;
    ImageView cover;
    TextView title, intro, author, category, serialStatus, wordCount;
    ImageView avatar;
    View rowView;

    SerialBookHolder(SerialBookAdapter owner) {
        this.owner = owner;
    }

}
