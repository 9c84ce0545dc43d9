/*
 * Login prompt owned by WebPageFragment. Confirming opens the owner's code 3 screen. Cancelling
 * closes the dialog and also finishes the owner's activity with the exit transition.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;

import org.elrivex.mini.util.ActivityTransitions;

/** 登录提示框. */
class LoginPromptDialog extends PromotionDialog {
    final WebPageFragment owner;

    LoginPromptDialog(WebPageFragment webPageFragment, Context activity) {
        super(activity);
        owner = webPageFragment;
    }

    @Override public void onConfirm() {
        owner.startNomalActivityDefault(3);
    }

    @Override public void cancel() {
        super.cancel();

        owner.getActivity().finish();
        ActivityTransitions.applyExitTransition(owner.getActivity());
    }
}
