/*
 * Caches the icon, name, sale label, check mark, badge and container views of one item_pay row for
 * PayAdapter to fill. Each view is cast to the type the adapter needs. If a layout holds a view of
 * another type under one of these ids, creating the holder throws ClassCastException. container is
 * private, so the adapter cannot reach it.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PayViewHolder extends RecyclerView.ViewHolder {
    final PayAdapter adapter;
    final ImageView payIcon;
    final TextView payName;
    final TextView saleTagView;
    final ImageView checkIcon;

    private final RelativeLayout container;
    TextView badgeView;
    public PayViewHolder(PayAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
        payIcon=(ImageView)view.findViewById(R.id.item_pay_icon);
        payName=(TextView)view.findViewById(R.id.item_pay_name);
        checkIcon=(ImageView)view.findViewById(R.id.item_pay_check);
        container=(RelativeLayout)view.findViewById(R.id.item_pay_container);
        badgeView=(TextView)view.findViewById(R.id.item_pay_badge);
        saleTagView=(TextView)view.findViewById(R.id.item_pay_sale);
    }
}
