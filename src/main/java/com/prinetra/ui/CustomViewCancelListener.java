/*
 * Callback CustomViewDialog calls right after its cancel control cancels the dialog.
 */
package com.prinetra.ui;

public interface CustomViewCancelListener {
    void onCancelClicked();
}
