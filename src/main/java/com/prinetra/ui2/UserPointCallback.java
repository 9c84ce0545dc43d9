/*
 * Stores the user-point result on HomeFragment's userInfo, then posts a UserPointUpdate carrying
 * the caller's type over the default EventBus.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class UserPointCallback implements ResultCallback {
    final  HomeFragment owner;
    final int type;
    UserPointCallback(HomeFragment owner,int type){
        this.owner=owner;this.type=type;
    }
    @Override
    public void onResult(Wf_BaseBean baseBean) {
        // A wrong response type or a null result throws here and is ignored, so userInfo keeps its
        // old values.
        try {
            ListBean.UserPayUserpoint userPayUserpoint = (ListBean.UserPayUserpoint) baseBean;
            owner.userInfo.setUserPointValue(String.valueOf(userPayUserpoint.getResult().getUserpoint()));
            owner.userInfo.setUserPoint(userPayUserpoint.getResult());
        }catch (Exception e){}
        // The update event is posted even when storing failed, so listeners hear of every reply.
        UserPointUpdate userPointUpdate = new UserPointUpdate();
        userPointUpdate.setType(type);
        EventBus.getDefault().post(userPointUpdate);
    }
}
