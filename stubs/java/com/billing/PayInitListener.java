// Stand-in for the in-app billing helper's listener PayInitListener (com.billing): setup finished
// (PayHelper.startSetup).
package com.billing;

public interface PayInitListener {
    void onInit(PayState result);
}
