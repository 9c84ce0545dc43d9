/*
 * Stores the item picked in the second activity selector on the pay screen, clears the activity
 * adapter's selection with -2 and sets the page index to 2.
 */
package com.prinetra.main;

import com.prinetra.adapter.ActivitySelectListener2;
import com.prinetra.commont.bean.ActivitylistBean;

class ActivityListCallback2 implements ActivitySelectListener2 {
	final PayActivity activity;
	ActivityListCallback2(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(ActivitylistBean bean) {
		activity.selectedActivity = bean;
		activity.activityAdapter.setSelectedPosition(-2);
		activity.pageIndex = 2;
	}
};
