// Stand-in for the in-app billing helper's result under the name PayResponse (com.billing): the
// same result as BillingResult; when it answers an inventory query (PayDataListener) it also
// carries that inventory, read by getRecord.
package com.billing;

public class PayResponse extends BillingResult {
    private final Inventory inventory;

    public PayResponse(int response, String message) {
        this(response, message, null);
    }

    public PayResponse(int response, String message, Inventory inventory) {
        super(response, message);
        this.inventory = inventory;
    }

    /** The owned purchase of that product id, or null. */
    public PayRequest getRecord(String productId) {
        return inventory == null ? null : inventory.getOrder(productId);
    }
}
