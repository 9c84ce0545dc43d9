/*
 * Handles the server's answer to a submitted purchase, first dismissing the wait dialog if it is
 * showing. On success it passes the purchase to payWithRequest, requests the pay result and shows
 * the success dialog titled with the total points. Code -11 also passes the purchase on, with
 * other strings, and shows the pay_exist1 toast. Any other failure shows a toast with the server
 * message, or pay_failed when that message is empty, or noNetwork when offline.
 */
package com.prinetra.main;

import android.text.TextUtils;

import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PayOrderCallback implements ResultCallback {
	final PayProgressDialog owner;

	PayOrderCallback(PayProgressDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		// owner.owner is the PayCheckCallback that holds the pay screen and the product key.
		if (owner.owner.activity.waitDialog != null
				&& owner.owner.activity.waitDialog.isShowing())
			owner.owner.activity.waitDialog.dismiss();
		if (result.isSucess()) {
			
			// The purchase is looked up again by the product key from the inventory stored on the
			// dialog.
			owner.owner.activity.payWithRequest(owner.paySession.getPurchase(owner.owner.key), true, AppContext.getInstance().getString(R.string.pay_informsucess), AppContext.getInstance().getString(R.string.pay_succyue1));
			owner.owner.activity.requestPayResult(0);
			owner.owner.activity.successDialog.setTitleText(owner.owner.activity.totalPoint + "");
			owner.owner.activity.successDialog.setCancelable(false);
			if (!owner.owner.activity.successDialog.isShowing())
				owner.owner.activity.successDialog.show();
		} else if (result.getWf_code() == -11) {

			owner.owner.activity.payWithRequest(owner.paySession.getPurchase(owner.owner.key), true, AppContext.getInstance().getString(R.string.pay_informdefaullt), AppContext.getInstance().getString(R.string.pay_informdefaullt1));
			ToastUtils.showStatusToast(false,
					AppContext.getInstance().getString(R.string.pay_exist1));
		} else {
			NetworkUtils net = NetworkUtils.from(AppContext.getInstance());
			String msg = "";
			if (net.isConnected()) {
				if (!TextUtils.isEmpty(result.getMessage())) {
					msg = result.getMessage();
				} else {
					msg = AppContext.getInstance().getString(R.string.pay_failed);
				}
			} else {
				msg = AppContext.getInstance().getString(R.string.noNetwork);
			}
			ToastUtils.showStatusToast(false, msg);
		}
	}
}
