/*
 * Shows a title, content, a subtitle, and confirm and cancel buttons in a full-width dialog sized
 * to its content, cancelable by default with the base theme. Confirm runs the subclass's onConfirm
 * and then dismisses if the dialog is still showing. Cancel cancels the dialog, triggering any
 * registered OnCancelListener. The title and subtitle views are also bound to onClick, but onClick
 * takes no action for their ids.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.prinetra.R;

/**
 * 带取消按钮和确认按钮的弹出框
 */

public abstract class TwoButtonDialog extends Dialog implements View.OnClickListener {

    /**
     * 标题
     */
    TextView titleView;
    TextView contentView;
    TextView subtitleView;
    Button confirmButton;
    Button cancelButton;

    public TwoButtonDialog(Context context) {
        this(context, R.style.DialogBaseTheme);
    }

    public TwoButtonDialog(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public TwoButtonDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, null);
    }

    public TwoButtonDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        if (null != cancelListener) {
            setOnCancelListener(cancelListener);
        }
        setCancelable(cancelable);
        setContentView(R.layout.dialog_two_button);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The title and subtitle reuse the dialog_container and dialog_notice_view ids that the
        // other dialog layouts also use.
        titleView = (TextView) findViewById(R.id.dialog_container);
        contentView = (TextView) findViewById(R.id.message_view);
        subtitleView = (TextView) findViewById(R.id.dialog_notice_view);

        bindClickListener(R.id.confirm_action_btn);
        bindClickListener(R.id.dialog_cancel_action_btn);
        bindClickListener(R.id.dialog_container);
        bindClickListener(R.id.dialog_notice_view);

        confirmButton = (Button) findViewById(R.id.confirm_action_btn);
        cancelButton = (Button) findViewById(R.id.dialog_cancel_action_btn);
    }

    public abstract void onConfirm();


    /**
     * Views missing from the layout are skipped, so binding an id the two-button layout lacks has
     * no effect.
     */
    public void bindClickListener(int widgetId) {
        View view = findViewById(widgetId);
        if (null != view) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // onConfirm may close the dialog itself; isShowing guards against dismissing twice.
        if (R.id.confirm_action_btn == v.getId()) {
            onConfirm();
            if (isShowing()) {
                dismiss();
            }
        } else if (R.id.dialog_cancel_action_btn == v.getId()) {
            cancel();
        }
    }

}
