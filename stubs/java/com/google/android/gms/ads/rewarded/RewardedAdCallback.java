// Stand-in for Google Mobile Ads' RewardedAdCallback (com.google.android.gms.ads.rewarded): what
// happens while a loaded RewardedAd is shown; subclasses override what they need.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
