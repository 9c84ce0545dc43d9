/*
 * A click listener that, for any view clicked, asks the activity to open its plain activity with
 * code 7.
 */
package com.prinetra.main;

import android.view.View;

class TabClickListener implements View.OnClickListener{
    final WL_NomalActivity activity;
    TabClickListener(WL_NomalActivity $$activity){
        activity=$$activity;
    }
    @Override
    public void onClick(View v) {
        activity.openPlainActivity(7);
    }
}
