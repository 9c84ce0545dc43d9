/*
 * Caches the tag icon, title and nested book list of one block so bindView can fill them without
 * repeated lookups.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

class BookListHolder {
    final BookListAdapter owner;
    TextView title;
    ImageView icon;

    RecyclerView list;

    BookListHolder(BookListAdapter owner) {
        this.owner = owner;
    }
}
