// Stand-in for the in-app billing helper's inventory (com.billing.Inventory): the purchases the
// account owns, by product id. PayInfoList, PayProducts, PurchaseInventory and com.b.p are the
// same inventory under the other names the callers use.
package com.billing;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    private final Map<String, PayRequest> purchases = new LinkedHashMap<String, PayRequest>();

    public Inventory(List<PayRequest> owned) {
        for (PayRequest purchase : owned) {
            purchases.put(purchase.getProductId(), purchase);
        }
    }

    public boolean hasOrder(String productId) {
        return purchases.containsKey(productId);
    }

    /** The owned purchase of that product id, or null. */
    public PayRequest getOrder(String productId) {
        return purchases.get(productId);
    }
}
