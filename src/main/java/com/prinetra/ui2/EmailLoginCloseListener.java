/*
 * On click it hides the soft keyboard for the email and password fields of its fragment, then
 * finishes the host activity.
 */
package com.prinetra.ui2;

import android.view.View;

class EmailLoginCloseListener implements View.OnClickListener {

    final EmailLoginFragment fragment;

    EmailLoginCloseListener(EmailLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.hideKeyboard(this.fragment.emailField);
        this.fragment.hideKeyboard(this.fragment.passwordField);
        this.fragment.getActivity().finish();
    }
}
