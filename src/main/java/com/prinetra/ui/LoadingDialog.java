/*
 * Shows a fullscreen, non-cancelable loading screen with a message, built on the loading layout
 * and the base theme. The constructors chain to the four-argument one, which registers an optional
 * cancel listener.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinetra.R;

public class LoadingDialog extends Dialog {

    /**
     * 提示信息
     */
    TextView messageView;

    public LoadingDialog(Context context) {
        this(context, R.style.DialogBaseTheme);
    }

    public LoadingDialog(Context context, int themeResId) {
        // Defaults to false, though the four-argument constructor overrides cancelable anyway.
        this(context, themeResId, false);
    }

    public LoadingDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, null);
    }

    public LoadingDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        if (null != cancelListener) {
            setOnCancelListener(cancelListener);
        }
        // Always false whatever the cancelable argument, so the back key and outside taps never
        // close it. A registered cancelListener only runs if code calls cancel() directly.
        setCancelable(false);
        setContentView(R.layout.dialog_loading);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The message goes into the dialog_container view of the loading layout.
        messageView = (TextView) findViewById(R.id.dialog_container);
    }


    public void setMessage(String message) {
        if (null != messageView) {
            messageView.setText(message);
        }
    }

}
