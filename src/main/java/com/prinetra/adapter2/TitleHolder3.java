/*
 * Holds the title text of one TitleAdapter4 row.
 */
package com.prinetra.adapter2;

import android.widget.TextView;

class TitleHolder3 {
	TextView titleView;

	final TitleAdapter4 owner;

	TitleHolder3(TitleAdapter4 titleAdapter4) {
		this.owner = titleAdapter4;
	}
}
