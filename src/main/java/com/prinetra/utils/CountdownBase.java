package com.prinetra.utils;

import android.os.CountDownTimer;

/**
 * A countdown that calls onTick every interval until the time runs out, then onFinish; start()
 * and cancel() as android.os.CountDownTimer, which does the work.
 */
public abstract class CountdownBase extends CountDownTimer {

    public CountdownBase(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
