/*
 * Login prompt for the web page fragment. Confirming calls the fragment's
 * startNomalActivityDefault with 3, and cancelling also finishes the host activity with its exit
 * transition.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;

import org.elrivex.mini.util.ActivityTransitions;

class LoginPromptDialog2 extends PromotionDialog {
    final WebPageFragment2 fragment;

    LoginPromptDialog2(WebPageFragment2 fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.startNomalActivityDefault(3);
    }

    @Override
    public void cancel() {
        super.cancel();
        fragment.getActivity().finish();
        ActivityTransitions.applyExitTransition(fragment.getActivity());
    }
}
