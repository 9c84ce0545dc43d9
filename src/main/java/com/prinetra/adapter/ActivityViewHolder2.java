/*
 * Holds the views of one activity card, looked up once for each inflated item_activity2 layout so
 * binding does not search the view tree again.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ActivityViewHolder2 extends RecyclerView.ViewHolder {
    final ActivityAdapter adapter;
    final TextView priceView;
    final TextView descView;
    final ImageView tagImage;

    final LinearLayout container;

    public ActivityViewHolder2(ActivityAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
        tagImage=(ImageView)view.findViewById(R.id.tx_activity_item_tag);
        priceView=(TextView)view.findViewById(R.id.tx_activity_item_price);

        descView=(TextView)view.findViewById(R.id.tx_activity_item_descrip);
        // container carries the selected state that the adapter toggles. The cast throws
        // ClassCastException if the view with this id is not a LinearLayout.
        container=(LinearLayout)view.findViewById(R.id.item_activity_container);
    }
}
