/*
 * Caches the notification title, content and container views of the member panel for reuse on each
 * bind.
 */
package com.prinetra.adapter2;

import android.widget.LinearLayout;
import android.widget.TextView;

class MemberInfoHolder {

    final MemberInfoAdapter owner;

    TextView title;
    TextView content;

    LinearLayout container;

    MemberInfoHolder(MemberInfoAdapter owner) {
        this.owner = owner;
    }
}
