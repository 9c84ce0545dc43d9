/*
 * Decides whether to offer the new-user gift, the first pop-up in the home screen's chain. When
 * the gift is valid for registration and not yet taken, it loads the image into rewardDialog,
 * shows it unless hasUpdated is set, stores NewPopup "1" and calls CommentSender.send(2, 0, 1);
 * otherwise it moves on to the daily recommendation check.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_GetActiverewardflag;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.comment.CommentSender;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 检查新人礼包活动标志
 */
class RewardFlagCallback implements ResultCallback {
    final HomeFragment homeFragment;

    RewardFlagCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean response) {
        if (response.isSucess()) {
            Bean_GetActiverewardflag activeReward = ((ListBean.GetActiverewardflagClient) response).getResult();
            // Example: isregvalid 1 with isgetregcoin 0 shows the gift, while isgetregcoin 1 goes
            // to checkDailyRecommend; a failed response does neither.
            if (activeReward != null && activeReward.getIsregvalid() == 1 && activeReward.getIsgetregcoin() == 0) {
                if (((HomeFragment) homeFragment).getActivity() == null) {
                    return;
                }
                homeFragment.rewardDialog.loadImage(activeReward.getRegcoinimg());
                if (!homeFragment.hasUpdated) {
                    homeFragment.rewardDialog.show();
                }
                AppSettings.getInstance().setNewPopup("1");
                CommentSender.send(2, 0, 1);
            } else {
                homeFragment.checkDailyRecommend();
            }
        }
    }
}
