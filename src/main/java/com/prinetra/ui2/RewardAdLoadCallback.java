/*
 * Receives the load result for a rewarded ad requested by TaskRewardFragment.isLessThanFive.
 * Success and failure both dismiss the fragment's loading dialog. On success the ad is shown with
 * a RewardAdShowCallback, which reads rewardMode and owner from this object. On failure the
 * ad-failed toast appears.
 */
package com.prinetra.ui2;

import com.galtano.app.R;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.elrivex.mini.util.ToastUtils;

class RewardAdLoadCallback extends RewardedAdLoadCallback {
    /**
     * This is the value passed to isLessThanFive. RewardAdShowCallback handles modes 0 and 1
     * differently, and the task click passes 1.
     */
    final int rewardMode;
    final TaskRewardFragment owner;

    RewardAdLoadCallback(TaskRewardFragment fragment, int rewardMode) {
        this.rewardMode = rewardMode;
        this.owner = fragment;
    }

    @Override
    public void onRewardedAdLoaded() {
        if (owner.loadingDialog3.isShowing()) {
            owner.loadingDialog3.dismiss();
        }
        // The ad is checked again before showing. If isLoaded reports false, the same failure
        // toast is shown and the ad is not shown.
        if (owner.rewardedAd.isLoaded()) {
            RewardAdShowCallback adShowCallback = new RewardAdShowCallback(this);
            owner.rewardedAd.show(owner.getActivity(), adShowCallback);
        } else {
            ToastUtils.showStatusToast(false, owner.getContext().getString(R.string.msg_ad_failed));
        }
    }

    @Override
    public void onRewardedAdFailedToLoad(int i) {
        if (owner.loadingDialog3.isShowing()) {
            owner.loadingDialog3.dismiss();
        }
        ToastUtils.showStatusToast(false, owner.getContext().getString(R.string.msg_ad_failed));
    }
}
