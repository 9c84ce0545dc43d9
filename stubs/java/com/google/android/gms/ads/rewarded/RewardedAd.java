// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded): no ad server,
// so loading answers no fill (onRewardedAdFailedToLoad) unless a test set a fill with setTestFill;
// a filled ad, once shown, opens, earns its reward and closes. Callbacks run on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private static final int ERROR_CODE_NOT_READY = 2;
    private static final int ERROR_CODE_NO_FILL = 3;

    private static boolean testFill;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** For tests: the next load of any rewarded ad is filled. Used once. */
    public static synchronized void setTestFill() {
        testFill = true;
    }

    private static synchronized boolean takeTestFill() {
        boolean fill = testFill;
        testFill = false;
        return fill;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        final boolean fill = takeTestFill();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded = true;
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad is shown once; showing an ad that is not loaded fails. */
    public void show(Activity activity, final RewardedAdCallback callback) {
        final boolean ready = loaded;
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY);
                    return;
                }
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem());
                callback.onRewardedAdClosed();
            }
        });
    }
}
