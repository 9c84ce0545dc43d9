// Stand-in for the in-app billing helper's result under its obfuscated name (com.b.o): the same
// result as com.billing.BillingResult; b() is isSuccess.
package com.b;

import com.billing.BillingResult;

public class o extends BillingResult {
    o(BillingResult result) {
        super(result.getResponse(), result.getMessage());
    }

    public boolean b() {
        return isSuccess();
    }
}
