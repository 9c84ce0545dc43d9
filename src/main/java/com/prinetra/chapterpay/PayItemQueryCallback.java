/*
 * Handles the reply to the request ActivityListCallback sends for one pay key. On success, or on
 * code -11, it passes the item that session holds under payKey to requestPayment. Otherwise it
 * falls back to reloading the user's points.
 */
package com.prinetra.chapterpay;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PayItemQueryCallback implements ResultCallback {
    final ActivityListCallback parent;
    final com.b.p session;
    final String payKey;

    PayItemQueryCallback(ActivityListCallback activityListCallback, com.b.p payItems, String key) {
        this.parent = activityListCallback;
        this.session = payItems;
        this.payKey = key;
    }

    @Override
    public void onResult(Wf_BaseBean base) {
        if (base.isSucess() || base.getWf_code() == -11) {
            parent.owner.requestPayment(session.a(payKey));
        } else {
            parent.owner.loadUserPoint(1);
        }
    }
}
