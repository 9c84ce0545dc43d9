/*
 * Result handler tied to the pay screen whose onResult does nothing, so any result passed in is
 * discarded.
 */
package com.prinetra.main;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PayCallback implements ResultCallback {
	final PayActivity activity;

	PayCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Wf_BaseBean result) {}
}
