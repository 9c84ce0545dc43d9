/*
 * Bottom popup with cancel, Facebook and Twitter buttons. The constructor wires the three buttons
 * only if getContentView has already inflated contentView5. Cancel dismisses, and each platform
 * button passes the ShareSDK platform name constant to onShareClick without dismissing.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.twitter.Twitter;

import com.galtano.app.R;
import com.prinetra.customviews.popup.BasePopupWindow;

public class ShareDialog extends BasePopupWindow implements View.OnClickListener {

  
    private View contentView5;

    /**
     * Creates the share dialog in the given activity
     *
     * @param activity The activity that shows this dialog
     */
    public ShareDialog(Activity activity) {
        super(activity);
        bindViews();
    }

    private void bindViews() {
        if (contentView5 != null) {
            findContentView(R.id.btn_cancel).setOnClickListener(this);
            findContentView(R.id.btn_facebook).setOnClickListener(this);
            findContentView(R.id.btn_twitter).setOnClickListener(this);
        }
    }


    @Override
    public View getContentView() {
        contentView5 = inflateLayout(R.layout.dialog_share_option);
        return contentView5;
    }


    @Override
    public View getAnimateView() {
        return findContentView(R.id.view_share_dialog);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        // No dismiss view is supplied here, so cancel is the only button in onClick that
        // dismisses.
        return null;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_cancel) {
            this.dismiss();
        } else if (id == R.id.btn_facebook) {
            onShareClick(Facebook.NAME);

        } else if (id == R.id.btn_twitter) {
            onShareClick(Twitter.NAME);
        } else {
            // Unknown ids are ignored.
            return;
        }
    }

    public void onShareClick(String type) {
    }


}
