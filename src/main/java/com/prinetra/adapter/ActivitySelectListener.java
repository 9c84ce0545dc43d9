/*
 * Receives the ActivitylistBean that the activity list reports as selected.
 */
package com.prinetra.adapter;

import com.prinetra.commont.bean.ActivitylistBean;

public interface ActivitySelectListener {

	public void onActivitySelected(ActivitylistBean item);
	
}
