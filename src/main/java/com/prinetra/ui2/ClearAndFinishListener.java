/*
 * Close-button handler for BindEmailFragment: hides the keyboard for both of its input fields,
 * then finishes the hosting activity.
 */
package com.prinetra.ui2;

import android.view.View;

class ClearAndFinishListener implements View.OnClickListener {
    final BindEmailFragment fragment;
    ClearAndFinishListener(BindEmailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.hideKeyboard(fragment.phoneEdit);
        fragment.hideKeyboard(fragment.passwordEdit);
        fragment.getActivity().finish();
    }
}
