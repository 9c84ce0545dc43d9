// Stand-in for the in-app billing helper's exception (com.billing.PayException): a billing call
// that cannot run (helper not set up, or already disposed).
package com.billing;

public class PayException extends Exception {
    public PayException(String message) {
        super(message);
    }
}
