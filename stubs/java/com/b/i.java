// Stand-in for the in-app billing helper's exception under its obfuscated name (com.b.i): the same
// failure as com.billing.PayException (helper not set up, or already disposed).
package com.b;

import com.billing.IabException;

public class i extends IabException {
    public i(String message) {
        super(message);
    }
}
