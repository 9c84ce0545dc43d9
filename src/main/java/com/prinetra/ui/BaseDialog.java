package com.prinetra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.prinetra.R;

/**
 * Dialog whose content is the layout of getLayoutId, set in the constructor so subclasses can
 * look up their views right after super(activity). getLayoutId runs before subclass fields are
 * set, so it must return a constant.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity, R.style.DialogBaseTheme);
        setContentView(getLayoutId());
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public abstract int getLayoutId();
}
