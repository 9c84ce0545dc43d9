// Stand-in for the in-app billing helper's listener OrderFinishedListener (com.billing): consume
// finished (PayHelper.consume).
package com.billing;

public interface OrderFinishedListener {
    void onOrderFinished(PayRequest purchase, BillingResult result);
}
