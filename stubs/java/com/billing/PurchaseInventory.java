// Stand-in for the in-app billing helper's inventory under the name PurchaseInventory
// (com.billing): the same inventory as Inventory.
package com.billing;

import java.util.List;

public class PurchaseInventory extends Inventory {
    public PurchaseInventory(List<PayRequest> owned) {
        super(owned);
    }

    public boolean hasPurchase(String productId) {
        return hasOrder(productId);
    }

    public PayRequest getPurchase(String productId) {
        return getOrder(productId);
    }
}
