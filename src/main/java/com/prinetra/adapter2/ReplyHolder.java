/*
 * Caches the content, time, user name, rank badge and avatar views of one reply row.
 */
package com.prinetra.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

class ReplyHolder {

    final ReplyAdapter owner;

    TextView content;
    TextView time;
    TextView userName;
    TextView rank;
    ImageView avatar;

    ReplyHolder(ReplyAdapter owner) {
        this.owner = owner;
    }
}
