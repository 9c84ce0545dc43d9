/*
 * Asks for a line of text in a full-screen dialog with a title, a hinted input field, a confirm
 * button and a cancel button. Confirm hides the soft keyboard and hands the dialog and its
 * EditText to the InputDialogListener, which decides whether to close it. Cancel, or a tap on the
 * bottom bar, hides the keyboard and dismisses. The context is kept to reach the input method
 * service.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prinetra.R;

/**
 * 输入dialog
 */

public class InputDialog extends Dialog implements View.OnClickListener {

    Context context;
    /**
     * input dialog 标题
     */
    TextView titleView;
    /**
     * 输入框
     */
    EditText inputView;
    /**
     * 事件监听器
     */
    InputDialogListener listener;

    public InputDialog(Context context) {
        this(context, R.style.DialogBaseTheme);
    }

    public InputDialog(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public InputDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, null);
    }

    public InputDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        if (null != cancelListener) {
            setOnCancelListener(cancelListener);
        }
        this.context = context;
        setCancelable(cancelable);
        setContentView(R.layout.dialog_input);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        titleView = findViewById(R.id.input_dialog_title);
        inputView = findViewById(R.id.input_dialog_entry);
        View confirm = findViewById(R.id.input_confirm_btn);
        View cancel = findViewById(R.id.action_cancel_btn);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The bottom bar shares the cancel branch of onClick, so tapping it closes the dialog.
        findViewById(R.id.bottom_bar).setOnClickListener(this);
    }

    /**
     * Does nothing while no listener is set; confirm then only hides the keyboard and the dialog
     * stays open.
     */
    public void onInputConfirmed(Dialog dialog, EditText input) {
        if (null != listener) {
            listener.onInputConfirmed(dialog, input);
        }
    }

    /**
     * 隐藏输入法键盘
     */
    public void hideKeyboard(EditText editText) {
        // Only a focused field holds the keyboard connection. Passing 0 requests a hide with no
        // special flags.
        if (editText != null && editText.isFocused()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the setters in the other dialogs, these have no null check, so the layout must supply
     * the title and entry views.
     */
    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setHint(String hintText) {
        inputView.setHint(hintText);
    }


    @Override
    public void onClick(View v) {
        // Confirm does not dismiss here; closing is left to the listener.
        if (v.getId() == R.id.input_confirm_btn) {
            hideKeyboard(inputView);
            onInputConfirmed(InputDialog.this, inputView);
        } else if (v.getId() == R.id.action_cancel_btn || v.getId() == R.id.bottom_bar) {
            hideKeyboard(inputView);
            dismiss();
        }
    }

}
