/*
 * Callback for a MemberFragment request that posts a RefreshSub event on the default EventBus when
 * the result reports success. Failed results are dropped, and onResult never reads owner.
 */
package com.prinetra.ui2;

import com.prinetra.event.RefreshSub;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class RefreshSubCallbackFour implements ResultCallback {
    final MemberFragment owner;


    RefreshSubCallbackFour(MemberFragment memberFragment) {
        this.owner = memberFragment;
    }

    @Override
    public void onResult(Wf_BaseBean wf_BaseBean) {
        if (wf_BaseBean.isSucess()) {
            EventBus.getDefault().post(new RefreshSub());
        }
    }
}
