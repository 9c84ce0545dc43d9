// Stand-in for the in-app billing helper's listener PayQueryCallback (com.billing): inventory query
// finished (PayHelper.query).
package com.billing;

public interface PayQueryCallback {
    void onQuery(PayResponse result, PayProducts products);
}
