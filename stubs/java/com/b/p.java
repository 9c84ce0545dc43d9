// Stand-in for the in-app billing helper's inventory under its obfuscated name (com.b.p): the same
// inventory as com.billing.Inventory; b(productId) is hasPurchase, a(productId) getPurchase.
package com.b;

import com.billing.Inventory;
import com.billing.PayRequest;

public class p {
    private final Inventory inventory;

    p(Inventory inventory) {
        this.inventory = inventory;
    }

    public boolean b(String productId) {
        return inventory.hasOrder(productId);
    }

    /** The owned purchase of that product id, or null. */
    public q a(String productId) {
        PayRequest purchase = inventory.getOrder(productId);
        return purchase == null ? null : new q(purchase);
    }
}
