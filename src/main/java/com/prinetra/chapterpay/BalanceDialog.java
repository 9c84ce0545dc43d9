/*
 * Popup that shows a balance string set by the caller. It closes when either its positive text
 * button or its negative image is tapped.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.customviews.popup.BasePopupWindow;

public class BalanceDialog extends BasePopupWindow implements View.OnClickListener{
    private TextView balanceView;
    private View rootView;

    public BalanceDialog(Activity ctx) {
        super(ctx);
        bindViews();
    }

    /**
     * Binds the buttons and the balance view only if getContentView has already inflated rootView.
     * If it has not, nothing is bound, and setBalance would have no view to write to.
     */
    private void bindViews() {
        if (rootView != null) {
            TextView positive= (TextView) findContentView(R.id.tv_ds_positive);
            ImageView negative= (ImageView) findContentView(R.id.iv_ds_negative);
            balanceView= (TextView) findContentView(R.id.tv_ds_number);
            positive.setOnClickListener(this);
            negative.setOnClickListener(this);
        }
    }

    @Override
    public View getContentView() {
        // Stores the inflated layout in rootView, which bindViews and createDismissView both rely
        // on.
        rootView = inflateLayout(R.layout.dialer_show_balance);
        return rootView;
    }

    /**
     * Must be called after the views are bound, because balanceView is only assigned in bindViews.
     */
    public void setBalance(String sum){
        balanceView.setText(sum);
    }

    @Override
    public View getAnimateView() {
        return findContentView(R.id.tv_dialer_ds_content);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0,300);
    }

    @Override
    protected View createDismissView() {
        return rootView.findViewById(R.id.ds_rootview);
    }

    @Override
    public void onClick(View v) {
        // Both buttons simply dismiss. Any other id does nothing.
        switch (v.getId()){
            case R.id.iv_ds_negative:
            case R.id.tv_ds_positive:
                dismiss();
                break;
            default:break;
        }
    }
}
