// Stand-in for the in-app billing helper's listener PayResponseCallback (com.billing): setup
// finished (PayHelper.setResponseListener).
package com.billing;

public interface PayResponseCallback {
    void onResponse(PayResponse result);
}
