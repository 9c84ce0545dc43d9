/*
 * Groups the view references of one book row of BookItemAdapter: the root, a cover, a badge and
 * six text fields such as name, author and rating.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RecommendHolder {
    final BookItemAdapter owner;

    View root;
    TextView name;
    TextView author;
    TextView category;
    TextView count;
    TextView extra;
    TextView rating;
    ImageView badge;
    ImageView cover;

    RecommendHolder(BookItemAdapter owner) {
        this.owner = owner;
    }
}
