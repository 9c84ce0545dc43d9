// Stand-in for the in-app billing helper's result under the name PayResult (com.billing): the same
// result as BillingResult.
package com.billing;

public class PayResult extends BillingResult {
    public PayResult(int response, String message) {
        super(response, message);
    }
}
