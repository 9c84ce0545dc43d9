/*
 * Receives the billing helper's setup response for one charge list item. A successful response
 * sets the dialog's paying flag. Either way checkPayList runs next, and it queries purchases only
 * when that flag is set.
 */
package com.prinetra.chapterpay;

import com.billing.PayResponse;
import com.billing.PayResponseCallback;
import com.prinetra.commont.bean.Bean_Pay_List_Item;

class PayKeyListener implements PayResponseCallback{
    final PayDialog owner;
    final Bean_Pay_List_Item item;
    PayKeyListener(PayDialog dialog, Bean_Pay_List_Item item){
        this.owner=dialog;
        this.item=item;
    }

    @Override
    public void onResponse(PayResponse res) {
        if (res.isSuccess()) {
            owner.paying=true;
        }
        owner.checkPayList(item);
    }
}
