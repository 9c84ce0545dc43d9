// Stand-in for the in-app billing helper's purchase under its obfuscated name (com.b.q): the same
// purchase as com.billing.PayRequest; b() is the package name, c() the product id, e() the
// purchase token.
package com.b;

import com.billing.PayRequest;

public class q extends PayRequest {
    q(PayRequest purchase) {
        super(purchase);
    }

    public String b() {
        return getPackageName();
    }

    public String c() {
        return getProductId();
    }

    public String e() {
        return getPurchaseToken();
    }
}
