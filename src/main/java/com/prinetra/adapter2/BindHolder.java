/*
 * Holds the text and row views of one bind row, looked up once in BindAdapter.getView.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.widget.TextView;

class BindHolder {
	TextView phoneText;
	TextView emailText;
	View emailRow;
	View phoneRow;

	final BindAdapter owner;

	BindHolder(BindAdapter bindAdapter) {
		this.owner = bindAdapter;
	}
}
