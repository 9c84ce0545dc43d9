/*
 * Pay prompt built by ReaderPointCallback, which reaches WL_Reader through its owner. The notice
 * link calls openNomalActivityFrom(41, "read") and confirm opens PayActivity, and both set
 * needsRefresh on the reader.
 */
package com.prinetra.reader;

import android.content.Context;

import com.prinetra.main.PayActivity;
import com.prinetra.ui.PromotionDialog;

import org.elrivex.mini.util.ActivityTransitions;

class ReaderPayDialog extends PromotionDialog {
    final ReaderPointCallback owner;
    ReaderPayDialog(ReaderPointCallback owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onNoticeClick() {
        super.onNoticeClick();
        owner.reader.openNomalActivityFrom(41, "read");
        owner.reader.needsRefresh = true;
    }

    @Override
    public void onConfirm() {
        // Logs the pay button before opening the pay screen.
        owner.reader.trackPayButton();
        PayActivity.start(owner.reader);
        owner.reader.needsRefresh = true;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancelling closes the reader activity itself, not only the dialog, and then applies the
        // exit transition.
        owner.reader.finish();
        ActivityTransitions.applyExitTransition(owner.reader);
    }
}
