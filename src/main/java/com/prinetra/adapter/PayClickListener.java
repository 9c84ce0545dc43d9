/*
 * Records the tapped item's type as the selection and reports it, with the view, to the payment
 * listener. It then redraws all rows so the check mark moves.
 */
package com.prinetra.adapter;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final PayAdapter owner;
    final int position;

    PayClickListener(PayAdapter owner,int position)
    {
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        owner.selectedType=owner.items.get(position).getType();
        owner.listener.onPaySelected(v,owner.selectedType);
        owner.notifyDataSetChanged();
    }
}
