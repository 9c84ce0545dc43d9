/*
 * Receives the billing client's purchase result and reports it to the server, with
 * BookDiscountCallback handling the reply. Nothing happens once the owner's payClient is null.
 */
package com.prinetra.ui2;

import com.billing.BillingResult;
import com.billing.Purchase;
import com.billing.PurchaseFinishedListener;
import com.prinetra.R;
import com.prinetra.request.GoogleSubscribeCallbackRequest;

import org.mivalor.comment.net.NetRequest;
import org.elrivex.mini.util.ToastUtils;
import com.prinetra.utils.AppContext;

class PaypalPaymentListener implements PurchaseFinishedListener {
    final PaypalOrderCallback parent;

    PaypalPaymentListener(PaypalOrderCallback  paypalOrderCallback) {
        this.parent = paypalOrderCallback;
    }

    @Override
    public void onPayResult(BillingResult result, Purchase paycode) {
        if (parent.owner.payClient == null) {
            return;
        }
        // An error result still goes on when its purchase carries the requested product id. Only
        // an error with no purchase, or with a different product, stops here.
        if (result.isError() && (paycode == null || !paycode.getProductId().equals(parent.productId))) {
            ToastUtils.showStatusToast(false, AppContext.getInstance().getString(R.string.pay_zhifu_shibai));
            return;
        }
        // Marks the owner's purchase data as not loaded and shows retryDialog, which
        // BookDiscountCallback dismisses when the server replies.
        parent.owner.loaded = false;
        parent.owner.showDialog(parent.owner.retryDialog);

        try {
            NetRequest.execute(new GoogleSubscribeCallbackRequest(parent.payMode + "", paycode.getProductId(), paycode.getProductType(), parent.extra, new BookDiscountCallback( this)));
        } catch (Exception e) {
            ToastUtils.showStatusToast(false, parent.owner.getContext().getString(R.string.s_pay_paytask));
        }
    }
}
