/*
 * Confirm dialog that opens PayActivity from the owning fragment's activity. BookDetailFragment
 * shows it as vipDialog when a whole-book purchase fails with code -200.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.main.PayActivity;
import com.prinetra.ui.PromotionDialog;

class RechargeDialog extends PromotionDialog {
    final  BookDetailFragment owner;

    RechargeDialog(BookDetailFragment detail, Context context) {
        super(context);
        owner = detail;
    }

        @Override
        public void onConfirm() {
            PayActivity.start(owner.getActivity());
        }
}
