/*
 * Popup asking whether to pay. Its confirm button starts PayActivity and its cancel button does
 * nothing further, and both then dismiss the popup.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.prinetra.R;
import com.prinetra.customviews.popup.BasePopupWindow;
import com.prinetra.main.PayActivity;

public class PayOptionDialog extends BasePopupWindow implements View.OnClickListener{
    private View rootView;

    public PayOptionDialog(Activity ctx) {
        super(ctx);
        bindViews();
    }

    /**
     * The two buttons are wired only once getContentView has stored rootView. Until then, taps on
     * them reach no handler.
     */
    private void bindViews() {
        if (rootView != null) {
            ((Button) rootView.findViewById(R.id.bt_dialer_pay_ok)).setOnClickListener(this);
            ((Button) rootView.findViewById(R.id.bt_dialer_pay_cancel)).setOnClickListener(this);
        }
    }

    @Override
    public View getContentView() {
        // Unlike the other dialogs, this one inflates directly with LayoutInflater and a null
        // parent instead of inflateLayout.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialer_pay_options, null);
        return rootView;
    }

    @Override
    public View getAnimateView() {
        return rootView.findViewById(R.id.rl_dialer_pay_options);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0,300);
    }

    @Override
    protected View createDismissView() {
        return rootView.findViewById(R.id.pay_rootview);
    }

    @Override
    public void onClick(View v) {
        // PayActivity.start runs before dismiss, so the activity launch is requested while the
        // popup is still showing.
        switch (v.getId()){
            case R.id.bt_dialer_pay_ok:
                PayActivity.start(activity);
                break;
            case R.id.bt_dialer_pay_cancel:
                break;
            default:
                // An unmatched view id returns early and leaves the popup open.
                return;
        }
        dismiss();
    }
}
