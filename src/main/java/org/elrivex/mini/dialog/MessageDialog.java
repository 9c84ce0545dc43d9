/*
 * A dialog with a fixed theme that loads the message layout in its constructor; setMessage writes
 * into that layout's text view, so it relies on the constructor having set the content view.
 */
package org.elrivex.mini.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galtano.app.R;

public class MessageDialog extends Dialog {

	public MessageDialog(Context context) {
		super(context, R.style.MessageDialogTheme);
		setContentView(R.layout.dialog_message);
	}

	public void setMessage(String message) {
		TextView messageView = (TextView) findViewById(R.id.message_text);
		messageView.setText(message);
	}
}
