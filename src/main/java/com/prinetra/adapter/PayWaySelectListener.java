/*
 * Receives the tapped row view and the type of the chosen payment method.
 */
package com.prinetra.adapter;

import android.view.View;

public interface PayWaySelectListener {

    public void onPaySelected(View view, int paywayType);
}
