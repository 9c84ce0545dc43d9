package com.prinetra.adapter2;

import android.view.View;

/**
 * onClick has an empty body, so views using this listener do nothing when tapped.
 */
class MoreClickListener implements View.OnClickListener{

    final SectionAdapter owner;

    MoreClickListener(SectionAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
    }
}
