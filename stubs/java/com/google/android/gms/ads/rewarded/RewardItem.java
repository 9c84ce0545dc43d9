// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded): the reward a
// shown rewarded ad grants; the callers only receive it.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    RewardItem() {
    }
}
