/*
 * Holds the headline flipper and the more area of one HomeFlipperAdapter header row.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.ViewFlipper;

class FlipperHolder {
	ViewFlipper flipper;
	View moreArea;
	final HomeFlipperAdapter owner;

	FlipperHolder(HomeFlipperAdapter homeFlipperAdapter) {
		this.owner = homeFlipperAdapter;
	}
}
