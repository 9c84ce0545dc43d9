// Stand-in for the in-app billing helper's listener PayDataListener (com.billing): inventory query
// finished (PayHelper.queryRecords); records holds the owned purchases.
package com.billing;

public interface PayDataListener {
    void onData(PayState result, PayResponse records);
}
