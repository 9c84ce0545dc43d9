/*
 * Bottom popup that shows a fixed title and message with a single confirm button that closes it.
 * The constructor stores both strings before calling bindViews, which copies them into the labels
 * only if getContentView has already inflated contentView3.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.customviews.popup.BasePopupWindow;

public class MessageDialog extends BasePopupWindow implements View.OnClickListener {

    private String titleText, messageText;

    private View contentView3;

    public MessageDialog(Activity activity, String title, String message) {
        super(activity);
        // Both texts must be assigned before bindViews, because bindViews reads them once and
        // never again.
        this.titleText = title;
        this.messageText = message;
        bindViews();
    }

    private void bindViews() {
        if (contentView3 != null) {
            TextView titleLabel = (TextView) contentView3.findViewById(R.id.title_label_plain_msg_dialog);
            TextView messageLabel = (TextView) contentView3.findViewById(R.id.message_label_plain_msg_dialog);
            TextView confirmButton = (TextView) contentView3.findViewById(R.id.confirm_btn_plain_msg_dialog);

            titleLabel.setText(titleText);
            messageLabel.setText(messageText);
            confirmButton.setOnClickListener(this);
        }
    }

    @Override
    public View getContentView() {
        // Inflates with a null parent, so layout params on the root of dialog_plain_message are
        // not applied by this call.
        contentView3 = LayoutInflater.from(activity).inflate(R.layout.dialog_plain_message, null);
        return contentView3;
    }

    @Override
    public View getAnimateView() {
        // This method and createDismissView both read contentView3 directly and need
        // getContentView to have run.
        return contentView3.findViewById(R.id.root_plain_msg_dialog);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        return contentView3.findViewById(R.id.background_plain_msg_dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_btn_plain_msg_dialog) {
            this.dismiss();
        }
    }
}
