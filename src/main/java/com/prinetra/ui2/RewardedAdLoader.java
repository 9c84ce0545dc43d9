/*
 * Load callback for the ad requested by showRewardAd. Whether loading succeeds or fails, it first
 * dismisses the loading dialog that showRewardAd opened. On success it closes the choice dialog
 * and shows the ad with a RewardedAdCallbackImpl; on failure it shows an error toast.
 */
package com.prinetra.ui2;

import com.galtano.app.R;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.ToastUtils;

class RewardedAdLoader extends RewardedAdLoadCallback {
    final WebPageFragment2 fragment;

    RewardedAdLoader(WebPageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardedAdLoaded() {

        if (fragment.loadingDialog5.isShowing()) {
            fragment.loadingDialog5.dismiss();
        }

        // Loaded state is checked again before showing; an ad that is not ready gets the same
        // error toast as a failed load.
        if (fragment.rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallbackImpl(this);
            if (fragment.pageAdapter.isShowing()) {
                fragment.pageAdapter.dismiss();
            }
            fragment.rewardedAd.show(fragment.getActivity(), adCallback);
        } else {
            ToastUtils.showStatusToast(false, AppContext.getContext().getString(R.string.SHOW_VIDEO_ERR));
        }
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {

        if (fragment.loadingDialog5.isShowing()) {
            fragment.loadingDialog5.dismiss();
        }

        ToastUtils.showStatusToast(false, AppContext.getContext().getString(R.string.SHOW_VIDEO_ERR));
    }
}
