/*
 * Empty result callback that PayOrderListener hands to RecordGoogleIdRequest, so the response for
 * the recorded order id is discarded.
 */
package com.prinetra.main;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class SilentResultCallback implements ResultCallback{
    final PayOrderListener parent;
    SilentResultCallback(PayOrderListener $$parent){
        parent=$$parent;
    }
    @Override
    public void onResult(Wf_BaseBean baseBean) {

    }
}
