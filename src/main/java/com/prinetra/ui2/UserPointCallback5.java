/*
 * Stores the user's fresh points from a point request and then announces them. A
 * ListBean.UserPayUserpoint reply saves the points both as text and as the full result in the
 * page's userSession. A UserPointUpdate carrying the request's type is posted in every case, so
 * listeners update even when the reply held no points.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class UserPointCallback5 implements ResultCallback {

    final PayFragment page;
    final int type;

    UserPointCallback5(PayFragment page, int type) {
        this.page = page;
        this.type = type;
    }

    @Override
    public void onResult(Wf_BaseBean object) {
        if (null != object && object instanceof ListBean.UserPayUserpoint) {
            ListBean.UserPayUserpoint listBean = (ListBean.UserPayUserpoint) object;
            // Any exception while reading or saving the result is caught and ignored, so the event
            // below is still posted.
            try {
                page.userSession.setUserPointValue(String.valueOf(listBean.getResult().getUserpoint()));
                page.userSession.setUserPoint(listBean.getResult());
            } catch (Exception e) {
            }
        }

        UserPointUpdate pointUpdate = new UserPointUpdate();
        pointUpdate.setType(type);
        EventBus.getDefault().post(pointUpdate);
    }
}
