package com.prinetra.adapter2;

import android.view.View;

/**
 * The section's more icon: a tap opens the section, as a tap on the entry (title_info) around it does.
 */
class MoreClickListener implements View.OnClickListener{

    final SectionAdapter owner;

    MoreClickListener(SectionAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
        ((View) view.getParent()).performClick();
    }
}
