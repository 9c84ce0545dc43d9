/*
 * Stores a refreshed point balance for RedPackDialog and then announces it. When the reply is a
 * UserPayUserpoint, the value and the full result go into owner.userSession. Afterwards a
 * UserPointUpdate carrying the given type is posted in every case, including failures.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * Internal Listener class for user point callback
 */
class UserPointCallback implements ResultCallback {
    final RedPackDialog owner;
    final int type;

    UserPointCallback(RedPackDialog dialog, int type) {
        this.owner = dialog;
        this.type = type;
    }

    @Override
    public void onResult(Wf_BaseBean $) {
        if ($ instanceof ListBean.UserPayUserpoint) {
            ListBean.UserPayUserpoint userPayUserpoint = (ListBean.UserPayUserpoint) $;
            // Any exception here, such as one from a null result or session, is swallowed, so the
            // event below still goes out.
            try {
                owner.userSession.setUserPointValue(String.valueOf(userPayUserpoint.getResult().getUserpoint()));
                owner.userSession.setUserPoint(userPayUserpoint.getResult());
            } catch (Exception e) {
            }

        }
        UserPointUpdate userPointUpdate = new UserPointUpdate();
        userPointUpdate.setType(type);
        EventBus.getDefault().post(userPointUpdate);
    }
}
