/*
 * Handles the reply to the reward claim sent by WebFragment.loadReward. Only a successful
 * ListBean.GetReward reply is acted on: it posts a Fuli event on the default EventBus and shows
 * the reward info text in a status toast. Any other reply is ignored.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_Reward;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.event.Fuli;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class RewardCallback2 implements ResultCallback {
    final WebFragment page;

    RewardCallback2(WebFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        if (bean.isSucess() && bean instanceof ListBean.GetReward) {
            Bean_Reward result = ((ListBean.GetReward) bean).getResult();
            EventBus.getDefault().post(new Fuli());
            ToastUtils.showStatusToast(true, result.getRewardinfo());
        }
    }
}
