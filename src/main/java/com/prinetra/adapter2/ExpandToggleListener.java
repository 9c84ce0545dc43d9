/*
 * Switches an intro text between four visible lines and up to 1000, and swaps the arrow icon to
 * match. The expanded flag lives on the adapter, so every holder of that adapter reads and flips
 * one shared state.
 */
package com.prinetra.adapter2;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {

    final InfoDialogAdapter owner;
    final InfoDialogHolder holder;

    ExpandToggleListener(InfoDialogAdapter owner, InfoDialogHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (!owner.expanded) {
            owner.expanded = true;
            holder.infoText.setMaxLines(1000);
            // postInvalidate asks for a redraw and can be called from any thread.
            holder.infoText.postInvalidate();
            holder.toggleIcon.setImageResource(R.drawable.ic_arrow_up);
        } else {
            owner.expanded = false;
            holder.infoText.setMaxLines(4);
            holder.infoText.postInvalidate();
            holder.toggleIcon.setImageResource(R.drawable.ic_arrow_down);
        }
    }
}
