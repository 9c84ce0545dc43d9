// Stand-in for the in-app billing helper's purchase (com.billing.PayRequest): one purchase the
// account owns, under the several getter names the callers use. Purchase and com.b.q are the same
// purchase under other names. Purchases come only from a test (PayHelper.setTestPurchase,
// PayHelper.addTestOwnedPurchase); nothing signs them, so the signature is empty.
package com.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequest {
    private final String itemType;
    private final String packageName;
    private final String productId;
    private final String orderId;
    private final String token;
    private final String payload;
    private final boolean autoRenewing;
    private final String originalJson;

    /**
     * itemType is "inapp" or "subs"; payload is the developer payload the purchase was made with;
     * autoRenewing tells whether a subscription is still renewing (isActive).
     */
    public PayRequest(String itemType, String packageName, String productId, String orderId, String token,
                      String payload, boolean autoRenewing) {
        this.itemType = itemType;
        this.packageName = packageName;
        this.productId = productId;
        this.orderId = orderId;
        this.token = token;
        this.payload = payload;
        this.autoRenewing = autoRenewing;
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("packageName", packageName);
            json.put("productId", productId);
            json.put("purchaseToken", token);
            json.put("developerPayload", payload);
            json.put("autoRenewing", autoRenewing);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.originalJson = json.toString();
    }

    protected PayRequest(PayRequest other) {
        this(other.itemType, other.packageName, other.productId, other.orderId, other.token, other.payload,
                other.autoRenewing);
    }

    String getItemType() {
        return itemType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    /** The product id, as the subscription records are keyed ("text1".."text5"). */
    public String getItemKey() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public String getPurchaseToken() {
        return token;
    }

    /** The purchase token, which the callers send as the subscription's token. */
    public String getExtra() {
        return token;
    }

    public String getPayload() {
        return payload;
    }

    /** The developer payload, which carries the buying user. */
    public String getUid() {
        return payload;
    }

    public boolean isActive() {
        return autoRenewing;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getOrderData() {
        return originalJson;
    }

    public String getSignature() {
        return "";
    }
}
