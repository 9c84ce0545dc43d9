/*
 * Callback that receives the InputDialog and its input field when confirm is clicked.
 */
package com.prinetra.ui;

import android.app.Dialog;
import android.widget.EditText;

public interface InputDialogListener {
    void onInputConfirmed(Dialog dialog, EditText input);
}
