/*
 * Called when billing setup ends. It sets payDone only on success, then calls confirmPay with the
 * item either way. confirmPay queries purchases after a successful setup and only refreshes the
 * points after a failed one.
 */
package com.prinetra.ui2;

import com.billing.PayResult;
import com.billing.PayResultListener;
import com.prinetra.commont.bean.Bean_Pay_List_Item;

class PayResultCallback implements PayResultListener {

    final PayFragment page;
    final Bean_Pay_List_Item item;

    PayResultCallback(PayFragment page, Bean_Pay_List_Item item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public void onSetupFinished(PayResult result) {
        if (result.isSuccess()) {
            page.payDone = true;
        }
        page.confirmPay(item);
    }


}
