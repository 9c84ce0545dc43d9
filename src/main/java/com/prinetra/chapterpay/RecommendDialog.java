/*
 * Popup that shows a recommendation image. Tapping the image or the close button records the
 * current date through AppSettings.setTime and reports a CommentSender event. Tapping the image
 * also opens the recommendation through NomalActivityLauncher. Call showRecommend before the user
 * can tap the image, because the click handler reads the bean it stored.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.a.a.f_2;
import com.prinetra.R;
import com.prinetra.comment.CommentSender;
import com.prinetra.commont.bean.Bean_TuiJian;
import com.prinetra.config2.AppSettings;
import com.prinetra.customviews.popup.BasePopupWindow;
import com.prinetra.ui.nav.NomalActivityLauncher;

import org.elrivex.mini.util.TimeFormatter;

public class RecommendDialog extends BasePopupWindow implements View.OnClickListener{
    private Bean_TuiJian recommend;
    private View rootView;
    /**
     * Both views are bound and given this as click handler only when rootView exists. Otherwise
     * taps reach nothing.
     */
    ImageView closeButton, adImage;

    public RecommendDialog(Activity ctx) {
        super(ctx);
        bindViews();
    }

    private void bindViews() {
        if (rootView != null) {
            adImage = (ImageView) findContentView(R.id.image_item_background);
            closeButton = (ImageView) findContentView(R.id.ad_close);
            setClickListeners(this, adImage);
            setClickListeners(this, closeButton);
        }
    }

    @Override
    public View getContentView() {
        rootView = inflateLayout(R.layout.dialer_recommend);
        return rootView;
    }


    /**
     * 展示推荐
     */
    public void showRecommend(Bean_TuiJian bean){
        // The bean is stored even when adImage is null, so a later tap can still use it. The image
        // itself only loads when the view was bound.
        recommend=bean;
        if(this.adImage != null){
            f_2.a(activity).a(bean.getImage()).a(this.adImage);
        }
    }

    @Override
    public View getAnimateView() {
        return findContentView(R.id.ll_recommend);
    }
    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0,300);
    }

    @Override
    protected View createDismissView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both branches save a date string built from the current time, so the stored value
        // reflects the moment of the tap. Close reports third argument 3 and image reports 2.
        switch (v.getId()){
            case R.id.ad_close:
                CommentSender.send(3,0,3);
                String time= TimeFormatter.toChineseDateString(System.currentTimeMillis());
                AppSettings.getInstance().setTime(time);
                break;
            case R.id.image_item_background:
                String time2= TimeFormatter.toChineseDateString(System.currentTimeMillis());
                AppSettings.getInstance().setTime(time2);
                CommentSender.send(3,0,2);
                NomalActivityLauncher.openRecommendJump(activity,recommend);
                break;
            default:
                // Any other view id leaves the popup open.
                return;
        }
        dismiss();
    }
}
