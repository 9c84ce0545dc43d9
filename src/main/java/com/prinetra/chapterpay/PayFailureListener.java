/*
 * Reports a failed consume back to PayDialog by refreshing the user's points with type 1, which
 * redraws the balance and, while the dialog is registered, shows the charge toast.
 */
package com.prinetra.chapterpay;

import com.billing.PayErrorCallback;
import com.billing.PayRequest;
import com.billing.PayResponse;

class PayFailureListener implements PayErrorCallback{
    final PayDialog owner;

    PayFailureListener(PayDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onPayError(PayRequest request, PayResponse response) {

        owner.requestUserPoint(1);
    }
}
