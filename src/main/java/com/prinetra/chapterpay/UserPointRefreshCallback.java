/*
 * Same flow as UserPointCallback but for PayDialog. A UserPayUserpoint reply updates the stored
 * points through owner.userManager, and a UserPointUpdate with the given type is always posted
 * afterwards.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class UserPointRefreshCallback implements ResultCallback {
    final PayDialog owner;
    final int type;
    UserPointRefreshCallback(PayDialog dialog,int type){
        this.owner=dialog;
        this.type=type;
    }

    @Override
    public void onResult(Wf_BaseBean $) {
        if ($ instanceof ListBean.UserPayUserpoint) {
            ListBean.UserPayUserpoint userPayUserpoint = (ListBean.UserPayUserpoint) $;
            try {
                // requestUserPoint sets userManager before the request goes out; any exception in
                // these two calls is swallowed.
                owner.userManager.setUserPointValue(String.valueOf(userPayUserpoint.getResult().getUserpoint()));
                owner.userManager.setUserPoint(userPayUserpoint.getResult());
            } catch (Exception e) {
            }
        }
        UserPointUpdate userPointUpdate = new UserPointUpdate();
        // PayDialog.onEventMainThread turns type 1 into a charge-success toast before redrawing
        // the balance; type 0 only redraws.
        userPointUpdate.setType(type);
        EventBus.getDefault().post(userPointUpdate);
    }
}
