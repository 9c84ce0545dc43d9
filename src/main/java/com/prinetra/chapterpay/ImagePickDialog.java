/*
 * Popup that shows an image loaded from a URL with positive and negative buttons. Each button
 * reports a CommentSender event. The positive button also forwards the click to the
 * ImageActionListener given at construction, and then both close the popup.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.f_2;
import com.prinetra.R;
import com.prinetra.comment.CommentSender;
import com.prinetra.customviews.popup.BasePopupWindow;

public class ImagePickDialog extends BasePopupWindow implements View.OnClickListener{
    private ImageActionListener listener;
    private View rootView;
    private ImageView imageView;

    public ImagePickDialog(Activity ctx, ImageActionListener l) {
        super(ctx);
        listener=l;
        bindViews();
    }

    /**
     * Runs only when getContentView has already set rootView. Otherwise imageView stays null and
     * loadImage skips loading.
     */
    private void bindViews() {
        if (rootView != null) {
            TextView positive= (TextView) findContentView(R.id.tv_positive);
            ImageView negative= (ImageView) findContentView(R.id.tv_negative);
            imageView= (ImageView) findContentView(R.id.iv_content);
            positive.setOnClickListener(this);
            negative.setOnClickListener(this);
        }
    }

    @Override
    public View getContentView() {
        rootView = inflateLayout(R.layout.dialer_image_pick);
        return rootView;
    }

    public void loadImage(String url){
        // The guard makes loadImage a no-op when the image view was never bound.
        if(imageView!=null){
            f_2.a(activity).a(url).a(imageView);
        }
    }

    @Override
    public View getAnimateView() {
        return findContentView(R.id.rl_img_pick_dialer);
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
        // Both buttons call CommentSender.send with the same first two arguments but a different
        // third, 3 for negative and 2 for positive. Only positive calls the listener.
        switch (v.getId()){
            case R.id.tv_negative:
                CommentSender.send(2,0,3);
                break;
            case R.id.tv_positive:
                CommentSender.send(2,0,2);
                listener.onActionClick(v);
                break;
            default:
                // Clicks on any other view return here, so they never reach dismiss.
                return;
        }
        dismiss();
    }
}
