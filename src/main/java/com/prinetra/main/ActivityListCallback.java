/*
 * Records the item picked in the pay screen's first activity list, clears the amount adapter's
 * selection with -2 and sets the page index to 1.
 */
package com.prinetra.main;

import com.prinetra.adapter.ActivitySelectListener;
import com.prinetra.commont.bean.ActivitylistBean;

class ActivityListCallback implements ActivitySelectListener {
	final PayActivity activity;

	ActivityListCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivitySelected(ActivitylistBean bean) {
		activity.selectedActivity = bean;
		activity.payAmountAdapter.setSelectedPosition(-2);
		activity.pageIndex = 1;
	}
}
