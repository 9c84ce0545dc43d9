package com.prinetra.main;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The sub-screen activities (WL_NomalActivity, Zz_NomalActivity) opened over the main screen, kept
 * weakly so that MainTabController can close them together.
 */
class ActivityStack {

	private static ActivityStack instance;

	private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	void add(Activity activity) {
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * Finishes every kept activity that is still open and empties the stack.
	 */
	void finishAll() {
		for (WeakReference<Activity> ref : activities) {
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
