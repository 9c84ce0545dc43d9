/*
 * Handles a finished purchase; a failure shows a failed toast. A success for the requested product
 * shows the wait dialog and sends the order to the server with PayResultCallback, which dismisses
 * the dialog. It then records the activity's orderId, when set, with a SilentResultCallback. A
 * success for any other product does nothing.
 */
package com.prinetra.main;

import android.text.TextUtils;

import com.billing.BillingResult;
import com.billing.PayRequest;
import com.billing.PurchaseListener;
import com.prinetra.request.GooglePlayCallbackRequest;
import com.prinetra.request.RecordGoogleIdRequest;
import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

/**
 * Only a successful purchase of the product asked for (target) reaches the server.
 */
class PayOrderListener implements PurchaseListener {
    final String target;
    final PayActivity activity;

    PayOrderListener(PayActivity act, String s) {
        this.activity = act;
        this.target = s;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, PayRequest order) {
        if (result.isFailure()) {
            ToastUtils.showStatusToast(false, AppContext.getContext().getString(R.string.activity_pay_failed));
        } else {
            if (order.getProductId().equals(target)) {
                if (activity.waitDialog != null && !activity.waitDialog.isShowing()) {
                    activity.waitDialog.show();
                }

                try {
                    NetRequest.execute(new GooglePlayCallbackRequest(order.getProductId(), order.getOrderId(),
                            order.getPayload(), new PayResultCallback(this,  order)));
                } catch (Exception e) {
                    // The dialog is normally dismissed by PayResultCallback; when sending throws,
                    // it is dismissed here and the error is rethrown unchecked.
                    if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                        activity.waitDialog.dismiss();
                    }
                    throw new RuntimeException(e);
                }

                if (!TextUtils.isEmpty(activity.orderId)) {
                    try {
                        // Any exception from recording the order id is swallowed, so the purchase
                        // callback already sent above stands either way.
                        NetRequest.execute(new RecordGoogleIdRequest(activity.orderId, new SilentResultCallback(this)));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
