package com.prinetra.customviews.popup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers. showKeyboard asks the input method to show implicitly, and
 * showKeyboardDelayed posts that same request after a delay.
 */
public class KeyboardUtils {

    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardDelayed(View v, long delay) {
        // new Handler() binds to the calling thread's looper, so this must be called from a looper
        // thread such as the main thread.
        new Handler().postDelayed(new ShowKeyboardTask(v), delay);
    }
}
