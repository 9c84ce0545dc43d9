package com.prinetra.utils;

import android.app.Dialog;

/**
 * Shows and dismisses a dialog that may be null or already in the wanted state.
 */
public class DialogHelper {

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }
}
