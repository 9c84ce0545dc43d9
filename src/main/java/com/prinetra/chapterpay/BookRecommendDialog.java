/*
 * Popup that shows a title and a subtitle, taken from either a book bean or a recommendation bean,
 * and closes when its bookmark button is tapped. getContentView inflates the layout and keeps the
 * root in contentView. initViews then looks up the two text views from that root, so bindBook and
 * bindRecommend work only after initViews has found them.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_TuiJian;
import com.prinetra.customviews.popup.BasePopupWindow;

public class BookRecommendDialog extends BasePopupWindow implements View.OnClickListener {

    public BookRecommendDialog(Activity context) {
        super(context);
        initViews();
    }

    private void initViews() {
        if (contentView != null) {
            titleText = (TextView) contentView.findViewById(R.id.dialog_book_title);
            subtitleText = (TextView) contentView.findViewById(R.id.dialog_set_reading);
            contentView.findViewById(R.id.dialog_bookmark_button).setOnClickListener(this);
        }

    }

    private TextView titleText, subtitleText;
    /**
     * Has no initializer, so a value that getContentView stores while the superclass constructor
     * runs is still there when this constructor's body calls initViews. Adding "= null" would wipe
     * it.
     */
    private View contentView;


    @Override
    public View getContentView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_last, null);
        return contentView;
    }

    public void bindBook(Bean_Book bean) {
        titleText.setText(bean.getAuthorname());

        subtitleText.setText(bean.getIntro());
    }

    public void bindRecommend(Bean_TuiJian bean_tuiJian) {
        titleText.setText(bean_tuiJian.getTitle());

        subtitleText.setText(bean_tuiJian.getInfo());
    }

    @Override
    public View getAnimateView() {
        return contentView.findViewById(R.id.dialog_info_main);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        return contentView.findViewById(R.id.dialog_zw);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Also drops the inherited popupWindow reference after closing.
        popupWindow = null;
    }
}
