/*
 * Keeps the single text view of an item_line row, which LineAdapter fills with one line of text.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class LineViewHolder extends RecyclerView.ViewHolder {
    final LineAdapter adapter;
    final TextView textView;

    public LineViewHolder(LineAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
        textView=(TextView)view.findViewById(R.id.item_l_text);
    }
}
