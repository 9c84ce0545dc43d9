/*
 * Handles a tap on the first grid of preset amounts. It highlights only that grid, stores the
 * tapped item's money as the dialog's selected amount and shows it in the reward label.
 */
package com.prinetra.chapterpay;

import android.view.View;
import android.widget.AdapterView;

import com.prinetra.R;
import com.prinetra.config2.AppSettings;

class Amount1ClickListener implements AdapterView.OnItemClickListener {
    final RedPackDialog owner;

    Amount1ClickListener(RedPackDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing the field fires AmountTextWatcher, which unhighlights both grids. The steps
        // below therefore have to run after it.
        owner.customAmountInput.setText("");
        owner.adapter1.setSelectedIndex(position);
        owner.adapter1.setShowHighlight(true);
        owner.adapter2.setShowHighlight(false);
        owner.selectedAmount = owner.amounts1.get(position).getMoney();
        owner.amountText.setText(owner.activity.getResources().getString(R.string.current_reward) + "：" + owner.selectedAmount + AppSettings.getInstance().getAppName());
    }
}
