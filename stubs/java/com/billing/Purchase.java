// Stand-in for the in-app billing helper's purchase under the name Purchase (com.billing): the
// same purchase as PayRequest, as a subscription purchase flow answers it.
package com.billing;

public class Purchase extends PayRequest {
    public Purchase(String itemType, String packageName, String productId, String orderId, String token,
                    String payload, boolean autoRenewing) {
        super(itemType, packageName, productId, orderId, token, payload, autoRenewing);
    }

    /** "inapp" or "subs". */
    public String getProductType() {
        return getItemType();
    }
}
