package com.prinetra.chapterpay;

import android.view.View;

/**
 * Call back of click events on the dialog.
 *
 */
public interface OnDialogClickListener {
    /**
     * Callback when confirm button is pressed
     *
     * @param view The view which is pressed
     */
    void onConfirmClick(View view);

    /**
     * Callback when close button is pressed
     *
     * @param view The view which is pressed
     */
    void onCloseClick(View view);
}
