/*
 * Builds a full-width dialog, sized to its content, from the custom-view layout. Callers add their
 * own views to its container and can set an optional message line. The constructors chain down to
 * the four-argument one, defaulting to the base theme, cancelable, and no cancel listener. Only
 * the close icon (the cancel id) is wired to onClick, which cancels the dialog and then tells the
 * optional CustomViewCancelListener.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.R;

/**
 * 自定义view dialog
 */

public class CustomViewDialog extends Dialog implements View.OnClickListener {

    /**
     * 容器
     */
    LinearLayout container;
    TextView messageView;
    ImageView closeIcon;

    CustomViewCancelListener listener;

    public CustomViewDialog(Context context) {
        this(context, R.style.DialogBaseTheme);
    }

    public CustomViewDialog(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public CustomViewDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, null);
    }

    public CustomViewDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        if (null != cancelListener) {
            setOnCancelListener(cancelListener);
        }
        setCancelable(cancelable);
        setContentView(R.layout.dialog_custom_view);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        container = (LinearLayout) findViewById(R.id.dialog_container);
        messageView = (TextView) findViewById(R.id.message_view);

        bindClickListener(R.id.dialog_cancel_action_btn);
        closeIcon = (ImageView) findViewById(R.id.dialog_cancel_action_btn);
    }

    /**
     * A view found by this id is routed to onClick, and ids absent from the layout are skipped.
     * onClick ignores every id except the cancel id.
     */
    public void bindClickListener(int widgetId) {
        View view = findViewById(widgetId);
        if (null != view) {
            view.setOnClickListener(this);
        }
    }

    /**
     * LinearLayout appends each view after the container's existing children, in call order.
     */
    public void addCustomView(View view) {
        if (null != container) {
            container.addView(view);
        }
    }

    /**
     * Ignored if the layout has no message_view.
     */
    public void setMessage(String message) {
        if (null != messageView) {
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.dialog_cancel_action_btn == v.getId()) {
            cancel();
            if (null != listener) {
                listener.onCancelClicked();
            }
        }
    }
}
