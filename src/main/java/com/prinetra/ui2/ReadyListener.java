/*
 * Finishes billing setup for MemberFragment. A successful init marks the owner ready, which
 * unblocks payment clicks and later record queries, and immediately queries existing records into
 * the owner's dataListener. A failed init leaves ready false, and query exceptions are only
 * printed.
 */
package com.prinetra.ui2;

import com.billing.PayException;
import com.billing.PayInitListener;
import com.billing.PayState;

class ReadyListener implements PayInitListener {
    
    final MemberFragment owner;

    ReadyListener(MemberFragment paramMemberFragment) {
        this.owner = paramMemberFragment;
    }

    @Override
    public void onInit(PayState paramPayState)
    {
        if (!paramPayState.isSuccess()) {
            return;
        }
        this.owner.ready = true;
        try
        {
            this.owner.payClient.queryRecords(this.owner.dataListener);
            return;
        }
        catch (PayException localPayException)
        {
            localPayException.printStackTrace();
        }
    }
}
