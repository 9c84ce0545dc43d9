/*
 * Click handler that asks the owning screen to open the plain sub-screen with sub-type 35.
 */
package com.prinetra.main;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
	final WL_NomalActivity activity;

	FeedbackClickListener(WL_NomalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openPlainActivity(35);
	}
}
