// Stand-in for the in-app billing helper's exception under its second name
// (com.billing.IabException): the same failure as PayException, so either catch works.
package com.billing;

public class IabException extends PayException {
    public IabException(String message) {
        super(message);
    }
}
