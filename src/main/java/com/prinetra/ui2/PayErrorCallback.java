/*
 * Runs when a consume started by PayFragment.startPay ends, whatever its result. It reloads the
 * points with type 1, which leads to the success toast.
 */
package com.prinetra.ui2;

import com.billing.PayErrorListener;
import com.billing.PayRequest;
import com.billing.PayResult;

class PayErrorCallback implements PayErrorListener {

    final PayFragment page;

    PayErrorCallback(PayFragment page) {
        this.page = page;
    }

    @Override
    public void onConsumeFinished(PayRequest request, PayResult result) {
        page.loadUserPoints(1);
    }
}
