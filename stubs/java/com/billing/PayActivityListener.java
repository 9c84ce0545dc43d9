// Stand-in for the in-app billing helper's listener PayActivityListener (com.billing): inventory
// query finished (PayHelper.queryPurchases).
package com.billing;

public interface PayActivityListener {
    void onQueryFinished(PayResult result, PayInfoList inventory);
}
