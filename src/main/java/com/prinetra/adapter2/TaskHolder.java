/*
 * Holds the child views of one task row, kept as its tag. These are the root, the icon, the texts,
 * the time-progress layout with its two texts, and the progress bar.
 */
package com.prinetra.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class TaskHolder {
    final TaskAdapter owner;
    LinearLayout rootLayout;
    ImageView iconView;
    TextView titleText;
    TextView rewardText;
    TextView infoText;
    TextView typeText;
    TextView actionText;
    LinearLayout rewardLayout;
    TextView doneTimeText;
    TextView totalTimeText;
    ProgressBar progressBar;

    TaskHolder(TaskAdapter owner) {
        this.owner = owner;
    }
}
