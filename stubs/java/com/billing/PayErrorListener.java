// Stand-in for the in-app billing helper's listener PayErrorListener (com.billing): consume
// finished (PayHelper.consume).
package com.billing;

public interface PayErrorListener {
    void onConsumeFinished(PayRequest purchase, PayResult result);
}
