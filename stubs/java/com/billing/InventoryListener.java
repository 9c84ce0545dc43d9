// Stand-in for the in-app billing helper's listener InventoryListener (com.billing): inventory
// query finished (PayHelper.queryInventory).
package com.billing;

public interface InventoryListener {
    void onInventoryLoaded(BillingResult result, Inventory inventory);
}
