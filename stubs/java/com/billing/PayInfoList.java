// Stand-in for the in-app billing helper's inventory under the name PayInfoList (com.billing): the
// same inventory as Inventory.
package com.billing;

import java.util.List;

public class PayInfoList extends Inventory {
    public PayInfoList(List<PayRequest> owned) {
        super(owned);
    }

    public boolean hasPurchase(String productId) {
        return hasOrder(productId);
    }

    public PayRequest getPurchase(String productId) {
        return getOrder(productId);
    }
}
