package com.prinetra.main;

import android.view.View;

import org.elrivex.mini.util.ActivityTransitions;

/**
 * The title-bar close button: closes the sub-screen with the exit transition, like btn_back.
 */
class EmptyCallbackClick implements View.OnClickListener {
	final WL_NomalActivity activity;

	EmptyCallbackClick(WL_NomalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		ActivityTransitions.applyExitTransition(activity);
	}
}
