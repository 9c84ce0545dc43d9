/*
 * Receives the user point response and stores the point value and the point record in the
 * fragment's settings object. It then posts a UserPointUpdate event carrying the type the caller
 * passed in.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class UserPointCallback4 implements ResultCallback {
    final WebPageFragment2 fragment;
    final int type;

    UserPointCallback4(WebPageFragment2 fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onResult(Wf_BaseBean baseBean) {
        if ((baseBean instanceof ListBean.UserPayUserpoint)) {
            ListBean.UserPayUserpoint userPoint = (ListBean.UserPayUserpoint) baseBean;
            // userManager is assigned in refreshUserPoints before the request goes out. Any error
            // here is dropped so the event below is still posted.
            try {
                fragment.userManager.setUserPointValue(String.valueOf(userPoint.getResult().getUserpoint()));
                fragment.userManager.setUserPoint(userPoint.getResult());
            } catch (Exception e) {

            }
        }

        // The event is posted for every response, including responses of another type and
        // responses whose storing failed.
        UserPointUpdate update = new UserPointUpdate();
        update.setType(this.type);
        EventBus.getDefault().post(update);
    }
}
