// Stand-in for the in-app billing helper's result under the name PayState (com.billing): the same
// result as BillingResult.
package com.billing;

public class PayState extends BillingResult {
    public PayState(int response, String message) {
        super(response, message);
    }
}
