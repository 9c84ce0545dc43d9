/*
 * Follows a rewarded ad while it is on screen. Earning the reward sets the fragment's rewardEarned
 * flag. In mode 1 it then requests the share award; in other modes it shows a success toast.
 * Closing the ad in mode 0 opens the sign-in web page. A failure to show gives the failure toast.
 */
package com.prinetra.ui2;

import android.support.annotation.NonNull;

import com.galtano.app.R;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.prinetra.request.ApiUrls;
import com.prinetra.request.ShareAwardRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

class RewardAdShowCallback extends RewardedAdCallback {

    final RewardAdLoadCallback parent;

    RewardAdShowCallback(RewardAdLoadCallback loadCallback) {
        this.parent = loadCallback;
    }

    @Override
    public void onRewardedAdOpened() {

    }

    @Override
    public void onRewardedAdClosed() {
        // Only mode 0 moves to another page on close. In mode 1, the follow-up goes through the
        // share-award request.
        if (this.parent.rewardMode == 0) {
            NomalActivityLauncher.openWebPage(this.parent.owner.getActivity(), ApiUrls.signInUrl, this.parent.owner.getContext().getString(R.string.reward_sign));
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // This is set before the mode check, so it is true in every mode once the reward is
        // earned. isLessThanFive resets it to false before each new ad.
        parent.owner.rewardEarned = true;
        if (this.parent.rewardMode == 1) {
            NetRequest.execute(new ShareAwardRequest(new ShareAwardCallback(this)));
        } else {
            ToastUtils.showStatusToast(true, this.parent.owner.getContext().getString(R.string.msg_ad_success));
        }
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
        ToastUtils.showStatusToast(false, this.parent.owner.getContext().getString(R.string.msg_ad_failed));
    }
}
