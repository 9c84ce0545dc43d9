/*
 * Click handler that cancels the FullscreenMessageDialog it holds, so tapping a view closes that
 * dialog.
 */
package com.prinetra.ui;

import android.view.View;

/**
 * 对话框弹出并可点击返回
 */

class DialogCancelListener implements View.OnClickListener {
    final FullscreenMessageDialog dialog;

    DialogCancelListener(FullscreenMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
