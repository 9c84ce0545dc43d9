/*
 * Stores a UserPayUserpoint reply in AppSettings through the fragment's userManager. It then posts
 * a UserPointUpdate carrying the request's type, which UserCenterFragment renders from the stored
 * values.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class UserPointCallback3 implements ResultCallback {
    final UserCenterFragment fragment;
    final int type;

    UserPointCallback3(UserCenterFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onResult(Wf_BaseBean baseBean) {
        if (baseBean instanceof ListBean.UserPayUserpoint) {
            ListBean.UserPayUserpoint userPointBean = (ListBean.UserPayUserpoint) baseBean;
            // A null result throws inside the try and is caught, so neither value is stored, yet
            // the event below still goes out.
            try {
                fragment.userManager.setUserPointValue(String.valueOf(userPointBean.getResult().getUserpoint()));
                fragment.userManager.setUserPoint(userPointBean.getResult());
            } catch (Exception e) {
            }
        }
        // The event is posted for every reply, including failures and other bean types.
        final UserPointUpdate userPointUpdate = new UserPointUpdate();
        userPointUpdate.setType(type);
        EventBus.getDefault().post(userPointUpdate);
    }
}
