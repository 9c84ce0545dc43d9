/*
 * Caches the six digit views of a countdown row plus the timer currently driving them, so a later
 * bind can cancel that timer before starting another.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

import com.prinetra.utils.CountdownBase;

class CountdownHolder {

    final CountdownAdapter owner;

    TextView hourTens;
    TextView hourOnes;
    TextView minuteTens;
    TextView minuteOnes;
    TextView secondTens;
    TextView secondOnes;

    CountdownBase timer;

    CountdownHolder(CountdownAdapter owner) {
        this.owner = owner;
    }
}
