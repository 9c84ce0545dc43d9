/*
 * Handles the purchase-inventory query for one product key. If the query succeeded and the key is
 * owned, it shows a non-cancelable progress dialog that submits that purchase to the server on
 * confirm. Otherwise it asks the pay presenter to create an order from the selected activity's
 * original value.
 */
package com.prinetra.main;

import com.billing.PurchaseInventory;
import com.billing.PurchaseQueryListener;
import com.billing.QueryResult;
import com.prinetra.utils.AppContext;

class PayCheckCallback implements PurchaseQueryListener {
	final PayActivity activity;
	final String key;

	PayCheckCallback(PayActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onQueryFinished(QueryResult requestBundle, PurchaseInventory responseBundle) {
		if (requestBundle.isSuccess() && responseBundle.hasPurchase(key)) {
			if (responseBundle.hasPurchase(key)) {
				activity.tipDialog = new PayProgressDialog(this, activity, responseBundle);
				activity.tipDialog.setContentText(AppContext.getInstance()
						.getString(R.string.pay_informhandling));
				activity.tipDialog.setTitleText(AppContext.getInstance().getString(R.string.pay_informhandling1));
				activity.tipDialog.setCancelable(false);
				if (!activity.tipDialog.isShowing())
					activity.tipDialog.show();
			}
		} else {
			// Needs selectedActivity to be set when this branch runs.
			activity.payPresenter.createOrder(activity.selectedActivity.getOriginal());
		}
	}
}
