/*
 * Prompt dialog that WebFragment shows when a signed-out user taps the error area. Confirming
 * calls startNomalActivityDefault(3) on the page. Cancelling dismisses the dialog, finishes the
 * hosting activity and applies its exit transition.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;

import org.elrivex.mini.util.ActivityTransitions;

class LoadingDialog extends PromotionDialog {
    final WebFragment page;
    LoadingDialog(WebFragment page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public void onConfirm() {
        page.startNomalActivityDefault(3);
    }

    @Override
    public void cancel() {
        super.cancel();
        page.getActivity().finish();
        ActivityTransitions.applyExitTransition(page.getActivity());
    }
}
