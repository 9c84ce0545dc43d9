/*
 * Base for presenters that reach their activity only through a soft reference and open pages
 * hosted by WL_NomalActivity.
 */
package com.prinetra.comment;

import android.app.Activity;
import android.content.Intent;

import com.prinetra.main.WL_NomalActivity;

import java.lang.ref.SoftReference;

import org.elrivex.mini.util.ActivityTransitions;

public class ActivityPresenter {

	SoftReference<Activity> activityRef;

	public ActivityPresenter(Activity act) {
		activityRef = new SoftReference<Activity>(act);
	}

	public Activity getActivity() {
		return activityRef.get();
	}

	protected void openPage(int pageFlag, String key_title) {
		// Nothing is launched once the referenced activity has been cleared.
		if (getActivity() != null) {
	        Intent intent = new Intent(getActivity(), WL_NomalActivity.class);
	        // ActivityTransitions stores the page flag on the intent, and it applies the enter
	        // transition only after startActivity has run.
	        ActivityTransitions.setSubType(intent, pageFlag);
	        intent.putExtra("key_title", key_title);
	        getActivity().startActivity(intent);
	        ActivityTransitions.applyEnterTransition(getActivity());
		}
	}
}
