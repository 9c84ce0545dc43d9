/*
 * Holds the child views of one book detail header row. BookDetailAdapter.getView fills each field
 * and stores the holder as the row's tag. bindView, refreshCounts and updateRewards read it back
 * from there.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookDetailHolder {
    final BookDetailAdapter owner;

    ImageView cover;
    TextView titleText;
    TextView classText;

    View supportRow;
    TextView supportCount;
    TextView supportText;
    ImageView supportIcon;

    View yuepiaoRow;
    TextView yuepiaoCount;
    View redpackRow;
    TextView redpackCount;

    TextView wordCountText;
    TextView serialText;
    TextView updateText;
    TextView infoText;


    BookDetailHolder(BookDetailAdapter owner) {
        this.owner = owner;
    }

}
