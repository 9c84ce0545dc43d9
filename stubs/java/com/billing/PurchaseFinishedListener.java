// Stand-in for the in-app billing helper's listener PurchaseFinishedListener (com.billing):
// subscription purchase flow finished (PayHelper.pay); purchase is null unless it succeeded.
package com.billing;

public interface PurchaseFinishedListener {
    void onPayResult(BillingResult result, Purchase purchase);
}
