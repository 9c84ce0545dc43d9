// Stand-in for the in-app billing helper's listener PurchaseQueryListener (com.billing): inventory
// query finished (PayHelper.queryOrder).
package com.billing;

public interface PurchaseQueryListener {
    void onQueryFinished(QueryResult result, PurchaseInventory inventory);
}
