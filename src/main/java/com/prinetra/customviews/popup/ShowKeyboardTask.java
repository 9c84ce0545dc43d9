package com.prinetra.customviews.popup;

import android.view.View;

/**
 * Runnable that shows the soft keyboard for one view when the posted delay expires.
 */
final class ShowKeyboardTask implements Runnable {
    final View view;

    ShowKeyboardTask(View v) {
        view = v;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(view);
    }
}
