/*
 * Result callback for TaskRewardFragment's point requests. A UserPayUserpoint result copies the
 * new point value and point object into the owner's session, and any exception there is ignored. A
 * UserPointUpdate event carrying this callback's type is posted in every case, even for other
 * result types.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.UserPayUserpoint;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class UserPointCallback2 implements ResultCallback {
    final TaskRewardFragment owner;
    final int type;

    UserPointCallback2(TaskRewardFragment taskRewardFragment, int type) {
        owner = taskRewardFragment;
        this.type = type;
    }

    @Override
    public void onResult(Wf_BaseBean item) {
        if (item instanceof ListBean.UserPayUserpoint) {
            ListBean.UserPayUserpoint bean = (ListBean.UserPayUserpoint) item;
            try {
                owner.session.setUserPointValue(String.valueOf(bean.getResult().getUserpoint()));
                owner.session.setUserPoint(bean.getResult());
            } catch (Exception e) {
            }
        }
        UserPointUpdate event = new UserPointUpdate();
        event.setType(type);
        EventBus.getDefault().post(event);
    }
}
