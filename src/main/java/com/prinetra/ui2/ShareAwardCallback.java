/*
 * Handles the share-award reply sent after a rewarded ad in mode 1. On a successful
 * ListBean.GetShareAward it shows the award remark as a toast. It then calls requestTaskReward(0)
 * on the TaskRewardFragment, reached through parent.parent.owner.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_ShareAward;
import com.prinetra.commont.bean.ListBean;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class ShareAwardCallback  implements ResultCallback {

    final RewardAdShowCallback parent;
    ShareAwardCallback(RewardAdShowCallback showCallback){
        this.parent=showCallback;
    }

    @Override
    public void onResult(Wf_BaseBean responseBean) {
        // A failed reply, or one of another type, does nothing: no toast and no reward request.
        if (responseBean.isSucess() && responseBean instanceof ListBean.GetShareAward) {
            Bean_ShareAward shareAward = ((ListBean.GetShareAward) responseBean).getResult();
            if (shareAward != null) {
                ToastUtils.showStatusToast(true, shareAward.getRemark());
            }
            // This runs for any successful reply of the right type, even when the award result is
            // null and no toast was shown.
            parent.parent.owner.requestTaskReward(0);
        }
    }
}
