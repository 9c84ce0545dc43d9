/*
 * Handles the UserPointRequest from loadUserPoint. A UserPayUserpoint reply updates the stored
 * point string and the point bean through owner.userManager. Whatever the reply, a UserPointUpdate
 * carrying the given type is then posted for ChapterPayDialog.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class UserPointCallback2 implements ResultCallback {
    final ChapterPayDialog owner;
    final int type;

    UserPointCallback2(ChapterPayDialog chapterPayDialog, int type) {
        this.owner = chapterPayDialog;
        this.type = type;
    }

    @Override
    public void onResult(Wf_BaseBean base) {
        if (base instanceof ListBean.UserPayUserpoint) {
            ListBean.UserPayUserpoint payUserpoint = (ListBean.UserPayUserpoint) base;
            // Any exception here is swallowed, including a NullPointerException from a missing
            // result, so the event is still posted.
            try {
                owner.userManager.setUserPointValue(payUserpoint.getResult().getUserpoint() + "");
                owner.userManager.setUserPoint(payUserpoint.getResult());
            } catch (Exception e) {
            }
        }
        UserPointUpdate update = new UserPointUpdate();
        update.setType(type);
        EventBus.getDefault().post(update);
    }
}
