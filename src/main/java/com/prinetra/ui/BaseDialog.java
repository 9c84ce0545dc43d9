package com.prinetra.ui;

import android.app.Activity;
import android.app.Dialog;

import com.prinetra.R;

/**
 * Dialog whose content is the subclass's layout. The layout is set in the constructor, so a
 * subclass can look up its views right after super(activity); getLayoutId runs before the
 * subclass's fields are assigned and must not depend on them.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity, R.style.DialogBaseTheme);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();
}
