/*
 * Switches the pay screen to a chosen payment way. It stores the type, then for each list item
 * with that type it clears the selected activity and refills the activity and amount adapters from
 * that item.
 */
package com.prinetra.main;

import android.view.View;

import com.prinetra.adapter.PayWaySelectListener;
import com.prinetra.commont.bean.Bean_Pay_List_Item;

import java.util.ArrayList;
import java.util.Iterator;

class PayItemClickListener implements PayWaySelectListener {
	final PayActivity activity;
	final ArrayList payItems;
	PayItemClickListener(PayActivity activity, ArrayList payItems) {
		this.activity = activity;
		this.payItems = payItems;
	}

	@Override
	public void onPaySelected(View view, int type) {
		activity.selectedType = type;
		// If several items share the type, the last match wins. With no match the adapters keep
		// their old data.
		for (Iterator iterator = payItems.iterator(); iterator.hasNext();) {
			Bean_Pay_List_Item bean = (Bean_Pay_List_Item) iterator
					.next();
			if (bean.getType() == activity.selectedType) {
				activity.selectedActivity = null;
				activity.activityAdapter.setItems(bean.getActivitylist());
				activity.payAmountAdapter.setData(bean.getPaylist());
			}
		}
	}
}
