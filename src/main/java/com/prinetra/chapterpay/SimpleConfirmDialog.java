/*
 * Confirmation popup whose only action is to close. Both the positive text and the negative image
 * dismiss it.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.customviews.popup.BasePopupWindow;

public class SimpleConfirmDialog extends BasePopupWindow implements View.OnClickListener{
    private View rootView;

    public SimpleConfirmDialog(Activity ctx) {
        super(ctx);
        bindViews();
    }

    /**
     * Listeners are attached only when rootView was already inflated by getContentView. Otherwise
     * neither button responds.
     */
    private void bindViews() {
        if (rootView != null) {
            TextView positive= (TextView) findContentView(R.id.tv_sc_positive);
            ImageView negative= (ImageView) findContentView(R.id.iv_negative);
            positive.setOnClickListener(this);
            negative.setOnClickListener(this);
        }
    }

    @Override
    public View getContentView() {
        rootView = inflateLayout(R.layout.dialer_simple_confirm);
        return rootView;
    }

    @Override
    public View getAnimateView() {
        return findContentView(R.id.tv_sc_content);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0,300);
    }

    @Override
    protected View createDismissView() {
        // Depends on rootView being set; a null rootView here would throw NullPointerException.
        return rootView.findViewById(R.id.rootview);
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same dismiss; any other view is ignored.
        switch (v.getId()){
            case R.id.iv_negative:
            case R.id.tv_sc_positive:
                dismiss();
                break;
            default:break;
        }
    }
}
