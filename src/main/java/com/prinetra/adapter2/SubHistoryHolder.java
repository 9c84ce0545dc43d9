/*
 * Caches the memo, start time, end time and payment name views of one history row.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

class SubHistoryHolder {

    final SubHistoryAdapter owner;

    TextView memo;
    TextView startTime;
    TextView endTime;
    TextView payName;

    SubHistoryHolder(SubHistoryAdapter owner) {
        this.owner = owner;
    }
}
