/*
 * Title-and-button dialog for the pay screen whose confirm action closes that screen.
 */
package com.prinetra.main;

import android.content.Context;

import com.prinetra.ui.TitleButtonDialog;

class PayDialogListener extends TitleButtonDialog {
	final PayActivity activity;

	PayDialogListener(PayActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
