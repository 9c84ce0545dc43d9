/*
 * Handles a tap on an activity card. It reports the bean at the captured position, stores that
 * position as the adapter's selection, and redraws every row so the highlight moves.
 */
package com.prinetra.adapter;

import android.view.View;

class ActivityClickListener2 implements View.OnClickListener {
    final ActivityAdapter owner;
    final int position;

    ActivityClickListener2(ActivityAdapter owner,int position)
    {
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        owner.listener.onSelect(owner.items.get(position));
        owner.selectedPosition=position;
        owner.notifyDataSetChanged();
    }
}
