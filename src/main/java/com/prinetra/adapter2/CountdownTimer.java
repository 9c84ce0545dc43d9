/*
 * Drives one countdown row. On each tick it writes the remaining time as hh:mm:ss digits into the
 * holder's views through the adapter's setText, and on finish it sets all six digits to zero.
 */
package com.prinetra.adapter2;

import com.prinetra.utils.CountdownBase;

class CountdownTimer extends CountdownBase {

    final CountdownAdapter adapter;
    final CountdownHolder holder;

    CountdownTimer(CountdownAdapter adapter, long millisInFuture, long countDownInterval, CountdownHolder holder) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        adapter.setText(holder.hourTens, "0");
        adapter.setText(holder.hourOnes, "0");
        adapter.setText(holder.minuteTens, "0");
        adapter.setText(holder.minuteOnes, "0");
        adapter.setText(holder.secondTens, "0");
        adapter.setText(holder.secondOnes, "0");
    }

    @Override
    public void onTick(long mills) {
        // Once the activity is finishing, the timer stops itself instead of writing into the views
        // of a closing screen.
        if (adapter.activity.isFinishing()) holder.timer.cancel();
        else {
            // split the remaining time into hh:mm:ss digits
            adapter.setText(holder.hourTens, "" + (mills / 1000L) / 3600L / 10L);
            adapter.setText(holder.hourOnes, "" + (mills / 1000L) / 3600L % 10L);
            adapter.setText(holder.minuteTens, "" + (mills / 1000L) % 3600L / 60L / 10L);
            adapter.setText(holder.minuteOnes, "" + (mills / 1000L) % 3600L / 60L % 10L);
            adapter.setText(holder.secondTens, "" + (mills / 1000L) % 3600L % 60L / 10L);
            adapter.setText(holder.secondOnes, "" + (mills / 1000L) % 3600L % 60L % 10L);
        }
    }
}
