/*
 * Confirm dialog that opens PayActivity from the owning fragment's activity. BookDetailFragment
 * shows it as coinDialog when a purchase fails with code -300.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.main.PayActivity;
import com.prinetra.ui.PromotionDialog;

class PayDialog extends PromotionDialog {
    final  BookDetailFragment owner;

    PayDialog(BookDetailFragment detail,Context context){super(context);owner=detail;}
        @Override
        public void onConfirm() {
            PayActivity.start(owner.getActivity());
        }
}
