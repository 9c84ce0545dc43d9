/*
 * Tip popup with a settable title and message. The close icon only dismisses it, while the title
 * text dismisses it and also finishes the activity that opened it with an exit transition.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.customviews.popup.BasePopupWindow;

import org.elrivex.mini.util.ActivityTransitions;

public class TipDialog extends BasePopupWindow implements View.OnClickListener{
    private View rootView;
    TextView titleView;
    RelativeLayout contentLayout;
    private TextView messageView;
    /**
     * Keeps the constructor's activity so the title click can finish it.
     */
    Activity activity3;

    public TipDialog(Activity ctx) {
        super(ctx);
        activity3=ctx;
        bindViews();
    }

    /**
     * Views and listeners are bound only if getContentView already set rootView. Otherwise
     * setTitle and setMessage would have null views to write to.
     */
    private void bindViews() {
        if (rootView != null) {
            titleView= (TextView) findContentView(R.id.tv_goto_shelf);
            ImageView closeBut= (ImageView) findContentView(R.id.iv_close);
            messageView= (TextView) findContentView(R.id.tv_content);
            contentLayout= (RelativeLayout) findContentView(R.id.rl_content);
            titleView.setOnClickListener(this);
            closeBut.setOnClickListener(this);



        }
    }

    @Override
    public View getContentView() {
        rootView = inflateLayout(R.layout.dialer_tip);
        return rootView;
    }


    /**
     * Call only after the views are bound, because titleView is assigned in bindViews.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }
    @Override
    public View getAnimateView() {
        return findContentView(R.id.rl_tip_dialer);
    }
    public void setMessage(String message){
        messageView.setText(message);
    }
    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0,300);
    }

    @Override
    protected View createDismissView() {
        return rootView.findViewById(R.id.iv_dialer_close);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            // Dismisses first, then finishes the activity and applies its exit transition in that
            // order.
            case R.id.tv_goto_shelf:
                dismiss();
                activity3.finish();
                ActivityTransitions.applyExitTransition(activity3);
                break;
            default:break;
        }
    }
}
