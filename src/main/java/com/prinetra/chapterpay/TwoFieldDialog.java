/*
 * Bottom popup that shows a name and a value set by the caller, with a confirm button that closes
 * it. The constructor binds the two labels and the button only if getContentView has already
 * inflated contentView6.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.customviews.popup.BasePopupWindow;

public class TwoFieldDialog extends BasePopupWindow implements View.OnClickListener {


    TextView nameView, valueView;
    private View contentView6;

    /**
     * Creates the two-field dialog in the given activity
     *
     * @param activity The activity that shows this dialog
     */
    public TwoFieldDialog(Activity activity) {
        super(activity);
        bindViews();
    }


    private void bindViews() {
        if (contentView6 != null) {
            nameView = (TextView) findContentView(R.id.title_title_two_field_dialog);
            valueView = (TextView) findContentView(R.id.value_btn_two_field_dialog);
            findContentView(R.id.confirm_btn_two_field_dialog).setOnClickListener(this);
        }
    }


    @Override
    public View getContentView() {
        contentView6 = inflateLayout(R.layout.dialog_two_field);
        return contentView6;
    }

    /**
     * Call this after construction and only when the layout was inflated, since it writes to the
     * labels that bindViews found.
     */
    public void setTexts(String name, String value) {
        nameView.setText(name);
        valueView.setText(value);
    }


    @Override
    public View getAnimateView() {
        return findContentView(R.id.view_two_field_dialog);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        // No dismiss view is supplied, so the confirm button is how onClick closes the popup.
        return null;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.confirm_btn_two_field_dialog) {
            this.dismiss();
        }
    }
}
