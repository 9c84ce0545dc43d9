// Stand-in for the in-app billing helper's listener PayErrorCallback (com.billing): consume
// finished (PayHelper.consume).
package com.billing;

public interface PayErrorCallback {
    void onPayError(PayRequest purchase, PayResponse result);
}
