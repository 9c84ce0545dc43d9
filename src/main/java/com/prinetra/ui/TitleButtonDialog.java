/*
 * Shows a title, optional content text, a confirm button and a close icon in a full-width dialog
 * sized to its content, cancelable by default. Confirm runs the subclass's onConfirm and then
 * dismisses if the dialog is still showing. The close icon cancels it, which also triggers any
 * registered OnCancelListener. The constructors chain down to the four-argument one, which
 * inflates the layout and wires both clickable views.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.R;

/**
 * 带标题和确认按钮的dialog
 */

public abstract class TitleButtonDialog extends Dialog implements View.OnClickListener {


    /**
     * dialog标题
     */
    TextView titleView;
    /**
     * dialog内容
     */
    TextView contentView;
    /**
     * 确认按钮
     */
    Button confirmButton;
    /**
     * 关闭按钮
     */
    ImageView closeIcon;

    public TitleButtonDialog(Context context) {
        this(context, R.style.DialogBaseTheme);
    }

    public TitleButtonDialog(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public TitleButtonDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, null);
    }

    public TitleButtonDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        if (null != cancelListener) {
            setOnCancelListener(cancelListener);
        }
        setCancelable(cancelable);
        setContentView(R.layout.dialog_title_button);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) findViewById(R.id.title_view);
        contentView = (TextView) findViewById(R.id.content_view);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        closeIcon = (ImageView) findViewById(R.id.close_icon);

        bindClickListener(R.id.confirm_btn);
        bindClickListener(R.id.close_icon);

    }

    public abstract void onConfirm();


    /**
     * Skips ids missing from the layout; onClick acts only on confirm_btn and close_icon.
     */
    public void bindClickListener(int widgetId) {
        View view = findViewById(widgetId);
        if (null != view) {
            view.setOnClickListener(this);
        }
    }

    public void setTitleText(String titleText){
        if (null != titleView){
            titleView.setText(titleText);
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden content gives up its space and the wrapped dialog
     * height shrinks. There is no null check, so the layout must provide content_view.
     */
    public void setContentVisible(boolean visible){
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setConfirmText(String text){
        if (null != confirmButton){
            confirmButton.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.confirm_btn == v.getId()) {
            onConfirm();
            // onConfirm may close the dialog itself; the check avoids a second dismiss.
            if (isShowing()) {
                dismiss();
            }
        } else if (R.id.close_icon == v.getId()) {
            cancel();
        }
    }

}
