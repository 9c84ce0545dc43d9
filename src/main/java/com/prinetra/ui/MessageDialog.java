/*
 * Shows a single text message in a full-width dialog whose height wraps the text, cancelable by
 * default with the base theme. The constructors chain down to the four-argument one, which sets
 * the optional cancel listener, inflates the message layout and finds the message view.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinetra.R;

public class MessageDialog extends Dialog {

    TextView messageView;

    public MessageDialog(Context context) {
        this(context, R.style.DialogBaseTheme);
    }

    public MessageDialog(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public MessageDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, null);
    }

    public MessageDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        if (null != cancelListener) {
            setOnCancelListener(cancelListener);
        }
        setCancelable(cancelable);
        setContentView(R.layout.dialog_message);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        messageView = (TextView) findViewById(R.id.dialog_message);
    }

    /**
     * Ignored if the layout has no dialog_message view.
     */
    public void setMessage(String message) {
        if (null != messageView) {
            messageView.setText(message);
        }
    }

}
