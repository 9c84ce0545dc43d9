/*
 * Receives the positive-button click forwarded by ImagePickDialog.
 */
package com.prinetra.chapterpay;

import android.view.View;

public interface ImageActionListener {
    public void onActionClick(View v);
}
