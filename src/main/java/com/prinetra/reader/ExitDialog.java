package com.prinetra.reader;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;

import org.elrivex.mini.util.ActivityTransitions;

/**
 * Shown by handleBack while the book is not on the shelf. Confirm puts the book on the shelf and
 * leaves the reader; cancel leaves it without doing so.
 */
class ExitDialog extends PromotionDialog {
    final WL_Reader reader;

    ExitDialog(WL_Reader reader, Context context) {
        super(context);
        this.reader = reader;
    }

    @Override
    public void onConfirm() {
        reader.setBookSelf(1);
        reader.finish();
        ActivityTransitions.applyExitTransition(reader);
    }

    @Override
    public void cancel() {
        super.cancel();
        reader.finish();
        ActivityTransitions.applyExitTransition(reader);
    }
}
