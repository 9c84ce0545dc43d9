/*
 * Click handler for the binding screen that hides the keyboard over the name input and closes the
 * host activity without binding.
 */
package com.prinetra.ui2;

import android.view.View;

class AccountBindClickListener implements View.OnClickListener {
    final AccountBindFragment owner;

    AccountBindClickListener( AccountBindFragment accountBindFragment) {
        this.owner = accountBindFragment;
    }

    @Override
    public void onClick(View v) {
        owner.hideKeyboard(owner.nameInput);
        owner.getActivity().finish();
    }
}
