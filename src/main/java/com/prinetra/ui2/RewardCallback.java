/*
 * Shows the outcome of a reward claim started by HomeFragment.loadReward. A successful
 * ListBean.GetReward with a result opens a BalanceDialog with its reward info; any other response
 * opens a SimpleConfirmDialog.
 */
package com.prinetra.ui2;

import android.view.Gravity;

import com.prinetra.commont.bean.Bean_Reward;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.chapterpay.BalanceDialog;
import com.prinetra.chapterpay.SimpleConfirmDialog;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 领取奖励后显示结果对话框
 */
class RewardCallback implements ResultCallback {
    final HomeFragment homeFragment;

    RewardCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean response) {
        // A successful response of another type also falls to the confirm dialog.
        if (response.isSucess() && response instanceof ListBean.GetReward) {
            final Bean_Reward rewardInfo = ((ListBean.GetReward) response).getResult();
            // A successful GetReward with a null result shows no dialog at all.
            if (rewardInfo != null) {
                BalanceDialog dialog = new BalanceDialog(homeFragment.getActivity());
                dialog.setGravity(Gravity.CENTER_VERTICAL);
                dialog.setBalance(rewardInfo.getRewardinfo());
                dialog.show();
            }
        } else {
            SimpleConfirmDialog dialog = new SimpleConfirmDialog(homeFragment.getActivity());
            dialog.setGravity(Gravity.CENTER_VERTICAL);
            dialog.show();
        }
    }
}
