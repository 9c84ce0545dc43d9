/*
 * Handles the events of a shown rewarded ad for the page fragment, which it reaches through its
 * loader. Earning the reward sets the fragment's rewardEarned flag. Closing the ad reloads the
 * page, so a post page sends the flag as adover and in the signature.
 */
package com.prinetra.ui2;

import android.support.annotation.NonNull;

import com.galtano.app.R;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.ToastUtils;

class RewardedAdCallbackImpl extends RewardedAdCallback {
    final RewardedAdLoader loader;

    RewardedAdCallbackImpl(RewardedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdClosed() {
        loader.fragment.reloadPage();
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem reward) {
        loader.fragment.rewardEarned = true;
        ToastUtils.showStatusToast(true, AppContext.getContext().getString(R.string.CHECK_VIDEO_OK));
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        // A failure to show only brings up an error toast, and rewardEarned keeps the false value
        // that showRewardAd set.
        ToastUtils.showStatusToast(false, AppContext.getContext().getString(R.string.SHOW_VIDEO_ERR));
    }
}
