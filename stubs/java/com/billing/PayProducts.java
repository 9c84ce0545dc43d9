// Stand-in for the in-app billing helper's inventory under the name PayProducts (com.billing):
// the same inventory as Inventory.
package com.billing;

import java.util.List;

public class PayProducts extends Inventory {
    public PayProducts(List<PayRequest> owned) {
        super(owned);
    }

    public boolean contains(String productId) {
        return hasOrder(productId);
    }

    public PayRequest get(String productId) {
        return getOrder(productId);
    }
}
