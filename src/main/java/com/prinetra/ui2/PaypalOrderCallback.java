/*
 * Handles the server's reply to creating a subscription order and, on success, starts the billing
 * purchase. The constructor captures the product, pay mode, extra data and auto-renew flag.
 * PaypalPaymentListener later reads these through its parent field to report the purchase.
 */
package com.prinetra.ui2;

import android.text.TextUtils;

import com.billing.PayException;
import com.prinetra.R;
import com.prinetra.commont.bean.Bean_Pay_Paypal;
import com.prinetra.commont.bean.UserBeans;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PaypalOrderCallback implements ResultCallback  {
    final MemberFragment owner;
    final String productId;
    final String extra;
    final int payMode;
    final boolean useAutoRenew;

    PaypalOrderCallback(MemberFragment owner, String productId, int payMode, String extra, boolean useAutoRenew) {
        this.owner = owner;
        this.productId = productId;
        this.payMode = payMode;
        this.extra = extra;
        this.useAutoRenew = useAutoRenew;
    }

    @Override
    public void onResult(Wf_BaseBean wf_BaseBean) {
        if (wf_BaseBean.isSucess()) {
            // A successful reply must be a UserBeans.Order, and its result JSON must yield a
            // non-empty code; otherwise the pay-task failure toast is shown.
            Bean_Pay_Paypal payPaypal = JsonUtils.parseObject(((UserBeans.Order) wf_BaseBean).getResult(), Bean_Pay_Paypal.class);
            if (payPaypal != null && !TextUtils.isEmpty(payPaypal.getCode())) {

                List oldSkus = null;
                // When the user already holds a record for a different product, that product id is
                // passed as the only old SKU. The same product, or no record, passes null.
                if (owner.currentRecord != null && !owner.currentRecord.getProductId().equals(productId)) {
                    oldSkus = new ArrayList();
                    oldSkus.add(owner.currentRecord.getProductId());
                }

                owner.dismissDialog(owner.waitDialog);
                try {
                    owner.payClient.pay(owner.getActivity(), productId, "subs", oldSkus, 144, new PaypalPaymentListener( this),
                            payPaypal.getCode(), useAutoRenew);
                } catch (PayException e) {
                    ToastUtils.showStatusToast(false, owner.getContext().getString(R.string.s_pay_paytask));

                }
            } else {
                ToastUtils.showStatusToast(false, owner.getContext().getString(R.string.s_pay_paytask));
            }
        } else {
            // Failure text: code -9999 gives the cancel-pay message; otherwise the server message,
            // or the generic pay-task text when that message is empty.
            ToastUtils.showStatusToast(false, wf_BaseBean.getWf_code() == -9999 ? owner.getContext().getString(R.string.s_cancle_pay) : !TextUtils.isEmpty(wf_BaseBean.getMessage()) ?
                    wf_BaseBean.getMessage() : owner.getContext().getString(R.string.s_pay_paytask));
            owner.dismissDialog(owner.waitDialog);
        }
    }
}
