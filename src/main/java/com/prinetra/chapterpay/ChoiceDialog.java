/*
 * Bottom popup with confirm and close buttons that forwards each tap to an OnDialogClickListener
 * supplied by the caller. Its views are wired in the constructor only if getContentView has
 * already set contentView2.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.customviews.popup.BasePopupWindow;

public class ChoiceDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * Must be non-null, because onClick calls it without checking.
     */
    private OnDialogClickListener listener;

    private View contentView2;

    public ChoiceDialog(Activity activity, OnDialogClickListener listener) {
        super(activity);
        this.listener = listener;
        bindClicks();
    }

    private void bindClicks() {
        if (contentView2 != null) {
            TextView closeBtn = (TextView) findContentView(R.id.btn_close_newuser_dialog_choice);
            TextView confirmBtn = (TextView) findContentView(R.id.btn_confirm_newuser_dialog_choice);
            closeBtn.setOnClickListener(this);
            confirmBtn.setOnClickListener(this);
        }
    }

    @Override
    public View getContentView() {
        contentView2 = inflateLayout(R.layout.dialog_choice_newuser);
        return contentView2;
    }

    @Override
    public View getAnimateView() {
        return findContentView(R.id.dialog_choice_newuser);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        // Reads contentView2 directly, so getContentView must have run first.
        return contentView2.findViewById(R.id.background_newuser_dialog_choice);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Confirm notifies the listener and then dismisses. Close only notifies, leaving any
        // dismissal to the listener.
        if (id == R.id.btn_confirm_newuser_dialog_choice) {
            listener.onConfirmClick(v);
            this.dismiss();
        } else if (id == R.id.btn_close_newuser_dialog_choice) {
            listener.onCloseClick(v);
        }
    }
}
