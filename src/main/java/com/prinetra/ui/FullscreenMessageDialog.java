/*
 * Shows a message in a dialog that fills the screen and sets the fullscreen window flag, using the
 * loading layout and, by default, the no-translucent theme. The constructors chain to the
 * four-argument one. When the dialog is cancelable, tapping the promotion container cancels it
 * through DialogCancelListener, in addition to the back-key cancel that setCancelable enables.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinetra.R;

public class FullscreenMessageDialog extends Dialog {

    TextView messageView;

    public FullscreenMessageDialog(Context context) {
        this(context, R.style.NoTranslucentDialogBaseTheme);
    }

    public FullscreenMessageDialog(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public FullscreenMessageDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, null);
    }

    public FullscreenMessageDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        if (null != cancelListener) {
            setOnCancelListener(cancelListener);
        }
        setCancelable(cancelable);
        setContentView(R.layout.dialog_loading);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The message text is written into the view with the dialog_container id of the loading
        // layout.
        messageView = (TextView) findViewById(R.id.dialog_container);
        // Tap-to-close is attached only when cancelable is true, so a non-cancelable instance
        // cannot be closed by tapping.
        if (cancelable) {
            findViewById(R.id.promotion_container).setOnClickListener(new DialogCancelListener(this));
        }
    }

    public void setMessage(String message) {
        if (null != messageView) {
            messageView.setText(message);
        }
    }

}
