/*
 * PromotionDialog tied to WL_Reader: confirming calls openNomalActivityById(3), and cancelling,
 * after the base cancel, also dismisses reader.loadingDialog.
 */
package com.prinetra.reader;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;

class ReaderLoadingDialog extends PromotionDialog {
    final WL_Reader reader;

    ReaderLoadingDialog(WL_Reader reader, Context context) {
        super(context);
        this.reader = reader;
    }

    @Override
    public void onConfirm() {
        reader.openNomalActivityById(3);
    }

    @Override
    public void cancel() {
        super.cancel();
        reader.loadingDialog.dismiss();
    }
}
