/*
 * On a successful billing setup, sets isGooglePay on the pay activity and, if payHelper exists,
 * queries the inventory with an OrderRequestListener that reads the beans passed in here. A failed
 * setup changes nothing, and a PayException from the query is only printed.
 */
package com.prinetra.main;

import com.billing.BillingResult;
import com.billing.PayException;
import com.billing.SetupListener;

import java.util.ArrayList;

class PayLoadCallback implements SetupListener{
    final PayActivity activity;
    final  ArrayList beans;
    PayLoadCallback(PayActivity activity, ArrayList beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public void onSetupFinished(BillingResult response) {

        if(!response.isSuccess()){
            return;
        }
        activity.isGooglePay=true;
        if  (null == activity.payHelper){
            return;
        }
        try {
            activity.payHelper.queryInventory(new OrderRequestListener(this));
        } catch (PayException e) {
            e.printStackTrace();
        }
    }
}
