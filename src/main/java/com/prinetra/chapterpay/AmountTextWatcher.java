/*
 * Keeps the dialog's selected amount in step with the custom amount field. Any edit drops both
 * grid highlights, and a parsable number replaces selectedAmount and is shown in the reward label.
 */
package com.prinetra.chapterpay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prinetra.R;
import com.prinetra.config2.AppSettings;

class AmountTextWatcher implements TextWatcher {
    final RedPackDialog owner;

    AmountTextWatcher(RedPackDialog dialog) {
        owner = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.adapter1.setShowHighlight(false);
        owner.adapter2.setShowHighlight(false);
        // Empty text shows the bare label but leaves selectedAmount at its last value.
        if (TextUtils.isEmpty(s.toString())) {
            owner.amountText.setText(owner.activity.getResources().getString(R.string.current_reward));
        } else {
            try {
                owner.selectedAmount = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                owner.amountText.setText(owner.activity.getResources().getString(R.string.current_reward));
                return;
            }
            owner.amountText.setText(owner.activity.getResources().getString(R.string.current_reward) + "：" + owner.selectedAmount + AppSettings.getInstance().getAppName());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
