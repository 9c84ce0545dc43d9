package org.elrivex.mini.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class MessageDialog extends Dialog {

	public MessageDialog(Context context) {
		super(context, 2131493328);
		setContentView(2131361881);
	}

	/**
	 * Needs the layout set in the constructor; the text view is looked up again on every call.
	 */
	public void setMessage(String message) {
		TextView messageView = (TextView) findViewById(2131231539);
		messageView.setText(message);
	}
}
