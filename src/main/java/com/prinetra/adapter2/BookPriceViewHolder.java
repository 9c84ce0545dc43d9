/*
 * Holds the price-row views that BookPriceAdapter finds in getView; clickView also carries the
 * bound Bean_Book as its tag.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.TextView;

class BookPriceViewHolder {
    final BookPriceAdapter parent;

    BookPriceViewHolder(BookPriceAdapter parent) {
        this.parent = parent;
    }

    TextView priceTypeView;
    TextView priceView;
    TextView oldPriceView;
    TextView statusView;
    View clickView;
}
