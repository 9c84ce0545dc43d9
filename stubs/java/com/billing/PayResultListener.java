// Stand-in for the in-app billing helper's listener PayResultListener (com.billing): setup finished
// (PayHelper.startSetup).
package com.billing;

public interface PayResultListener {
    void onSetupFinished(PayResult result);
}
