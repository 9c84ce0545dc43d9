/*
 * Receives the member-status reply and stores a non-null result in AppSettings. It then posts an
 * empty Bean_MemStau on the default EventBus for every reply, successful or not.
 * UserCenterFragment reads the stored status from AppSettings, so the posted bean only signals
 * that a reply arrived.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_MemStau;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class MemberStatusCallback2 implements ResultCallback {
    final UserCenterFragment fragment;

    MemberStatusCallback2(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean baseBean) {
        if (baseBean instanceof ListBean.GetMemberStaus) {
            Bean_MemStau memStau = ((ListBean.GetMemberStaus) baseBean).getResult();
            if (memStau != null) {
                AppSettings.getInstance().setMemberStatus(memStau);
            }
        }
        EventBus.getDefault().post(new Bean_MemStau());
    }
}
