// Stand-in for the in-app billing helper's listener SetupListener (com.billing): setup finished
// (PayHelper.setListener).
package com.billing;

public interface SetupListener {
    void onSetupFinished(BillingResult result);
}
