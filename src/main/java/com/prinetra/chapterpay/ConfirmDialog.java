/*
 * Generic confirmation popup with a title, a message and three buttons. Ok and cancel call the
 * empty onPositiveClick and onNegativeClick hooks, which a subclass or anonymous class overrides
 * to act. Neither of those buttons closes the popup, so an override must call dismiss if the popup
 * should close. Only the complaint_book button dismisses directly.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.customviews.popup.BasePopupWindow;

import java.io.File;

public class ConfirmDialog extends BasePopupWindow implements View.OnClickListener {

    public ConfirmDialog(final Activity context) {
        super(context);
        initViews();
    }

    private void initViews() {
        if (dialogView != null) {
            findContentView(R.id.cancel_btn).setOnClickListener(this);
            findContentView(R.id.ok_btn).setOnClickListener(this);
            findContentView(R.id.complaint_book).setOnClickListener(this);
            titleText = (TextView) findContentView(R.id.title);
            messageText = (TextView) findContentView(R.id.message);
        }

    }

    /**
     * Set in getContentView. If it is still null, initViews binds nothing, and setTitle or
     * setMessage would then throw a NullPointerException on the unset text views.
     */
    private View dialogView;
    TextView titleText, messageText;
    public File tempFile;
    public File cacheFile;
    public File imageFile;
    public File thumbFile;


    @Override
    public View getContentView() {
        dialogView = inflateLayout(R.layout.prompt_popup_window);
        return dialogView;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public View getAnimateView() {
        return findContentView(R.id.confirm_dialog_parent);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        return findContentView(R.id.dialog_content);
    }

    /**
     * Empty by default, so tapping ok does nothing unless this is overridden.
     */
    public void onPositiveClick() {

    }

    /**
     * Empty by default, so tapping cancel neither acts nor closes the popup.
     */
    public void onNegativeClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                onPositiveClick();
                break;
            case R.id.cancel_btn:
                onNegativeClick();
                break;
            case R.id.complaint_book:
                dismiss();
                break;
        }
    }
}
