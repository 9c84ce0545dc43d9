/*
 * Abstract base for a confirm/cancel dialog. A click on the confirm id runs the subclass's
 * onConfirm, then the optional ActionListener, then closes the dialog. A click on the cancel id
 * cancels first and notifies afterward.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.prinetra.R;

public abstract class ActionDialog extends Dialog implements View.OnClickListener {

    ActionListener listener;

    /**
     * 确认按钮
     */
    Button confirmButton;


    public abstract void onConfirm();



    /**
     * Both setters do nothing until a subclass assigns confirmButton.
     */
    public void setConfirmText(String confirmText) {
        if (null != confirmButton) {
            confirmButton.setText(confirmText);
        }
    }
    public void setConfirmClickable(boolean flag) {
        if (null != confirmButton) {
            confirmButton.setClickable(flag);
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        // onConfirm runs before the listener, so the listener sees any state it changed. The
        // isShowing check skips dismiss when either one already closed the dialog.
        if (R.id.confirm_action_btn == v.getId()) {
            onConfirm();
            if (null != listener) {
                listener.onConfirmed();
            }
            if (isShowing()) {
                dismiss();
            }
        } else if (R.id.dialog_cancel_action_btn == v.getId()) {
            // cancel() closes the dialog and also triggers any OnCancelListener registered on it.
            cancel();
            if (null != listener) {
                listener.onCancelled();
            }
        }
    }

    @Override
    public void show() {
        super.show();

    }

    protected ActionDialog(Context context) {
        super(context);
    }
}
