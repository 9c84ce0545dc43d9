/*
 * Builds a short, centred toast around a prepared view, shows it, and stores it in
 * ToastUtils.viewToast so the next showStatusToast call can cancel it.
 */
package org.elrivex.mini.util;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.prinetra.utils.AppContext;

final class ToastRunnable implements Runnable {
    final View view;

    ToastRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        ToastUtils.viewToast = new Toast(AppContext.getContext());
        ToastUtils.viewToast.setDuration(Toast.LENGTH_SHORT);
        ToastUtils.viewToast.setGravity(Gravity.CENTER, 0, -60);
        ToastUtils.viewToast.setView(view);
        ToastUtils.viewToast.show();
    }
}
