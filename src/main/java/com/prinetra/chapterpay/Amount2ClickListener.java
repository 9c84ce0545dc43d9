package com.prinetra.chapterpay;

import android.view.View;
import android.widget.AdapterView;

import com.prinetra.R;
import com.prinetra.config2.AppSettings;

/**
 * Handles a tap on the second grid of preset amounts. It mirrors Amount1ClickListener, but
 * highlights only the second grid and reads from amounts2.
 */
class Amount2ClickListener implements AdapterView.OnItemClickListener {
    final RedPackDialog owner;

    Amount2ClickListener(RedPackDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This fires AmountTextWatcher, which turns off both highlights. The lines after it then
        // restore this grid's highlight and set the amount.
        owner.customAmountInput.setText("");
        owner.adapter1.setShowHighlight(false);

        owner.adapter2.setShowHighlight(true);
        owner.adapter2.setSelectedIndex(position);
        owner.selectedAmount = owner.amounts2.get(position).getMoney();
        owner.amountText.setText(owner.activity.getResources().getString(R.string.current_reward) + "：" + owner.selectedAmount + AppSettings.getInstance().getAppName());
    }
}
