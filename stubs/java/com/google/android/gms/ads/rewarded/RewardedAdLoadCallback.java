// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (com.google.android.gms.ads.rewarded):
// the load outcome of a RewardedAd; subclasses override what they need.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
