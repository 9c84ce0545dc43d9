/*
 * Receives the result of the owner's purchase-record query. The response goes to ProfileLoadTask
 * on a new thread only while the billing client still exists and the query did not fail.
 */
package com.prinetra.ui2;

import com.billing.PayDataListener;
import com.billing.PayResponse;
import com.billing.PayState;

class DataListener implements PayDataListener {
    
    final MemberFragment owner;

    DataListener(MemberFragment paramMemberFragment) {
        this.owner = paramMemberFragment;
    }

    @Override
    public void onData(PayState paramPayState, PayResponse paramPayResponse) {
        if ((owner.payClient != null) && (!paramPayState.isFailure()))
            new Thread(new ProfileLoadTask(this, paramPayResponse)).start();
    }
}
