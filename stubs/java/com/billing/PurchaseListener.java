// Stand-in for the in-app billing helper's listener PurchaseListener (com.billing): purchase flow
// finished (PayHelper.pay); purchase is null unless it succeeded.
package com.billing;

public interface PurchaseListener {
    void onPurchaseFinished(BillingResult result, PayRequest purchase);
}
