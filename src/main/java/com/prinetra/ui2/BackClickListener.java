/*
 * Click handler that finishes the activity hosting the given PhoneAreaCodeActivity fragment; it is
 * attached to the second part of the tip text.
 */
package com.prinetra.ui2;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PhoneAreaCodeActivity activity;

    BackClickListener(PhoneAreaCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.getActivity().finish();
    }
}
