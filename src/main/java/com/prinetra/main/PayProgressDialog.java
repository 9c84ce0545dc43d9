/*
 * Promotion-style dialog shown when an owned purchase is found. Confirming it shows the wait
 * dialog and sends the purchase's original JSON, signature and token to the server, and
 * PayOrderCallback handles the reply.
 */
package com.prinetra.main;

import android.content.Context;

import com.billing.PurchaseInventory;
import com.prinetra.request.GooglePlayCallbackRequest;
import com.prinetra.ui.PromotionDialog;

import org.mivalor.comment.net.NetRequest;

class PayProgressDialog extends PromotionDialog {

	final PayCheckCallback owner;
	final PurchaseInventory paySession;
	PayProgressDialog(PayCheckCallback owner, Context context, PurchaseInventory paySession) {
		super(context);
		this.owner = owner;
		this.paySession = paySession;
	}

	@Override
	public void onConfirm() {
		// waitDialog must already exist on the pay screen.
		if(!owner.activity.waitDialog.isShowing())
			owner.activity.waitDialog.show();
		GooglePlayCallbackRequest request = new GooglePlayCallbackRequest(
				paySession.getPurchase(owner.key).getOriginalJson(),
				paySession.getPurchase(owner.key).getSignature(),
				paySession.getPurchase(owner.key).getToken(),
				new PayOrderCallback(this));
		NetRequest.execute(request);

	}
}
