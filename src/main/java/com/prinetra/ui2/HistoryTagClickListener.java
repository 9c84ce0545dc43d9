/*
 * Runs a search when a history tag is tapped. It makes the tapped keyword current, puts it in the
 * input with the cursor at the end, hides the keyboard, shows loading, records it through
 * saveHistory and restarts paging at page 1 through resetSearch.
 */
package com.prinetra.ui2;

import android.view.View;

import com.zhy.view.flowlayout.a_2;
import com.zhy.view.flowlayout.e;

class HistoryTagClickListener implements e {

    final SearchFragment searchFragment;
    HistoryTagClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean a(View view, int position, a_2 parent) {
        // A null entry, which loadHistory adds when a stored item is missing, leaves the tap
        // unhandled by returning false.
        if (searchFragment.historyKeywords == null || searchFragment.historyKeywords.get(position) == null) return false;
        searchFragment.currentKeyword = searchFragment.historyKeywords.get(position);
        searchFragment.searchInput.setText(searchFragment.currentKeyword);
        searchFragment.searchInput.setSelection(searchFragment.currentKeyword.length());
        searchFragment.hideKeyboard(searchFragment.searchInput);
        searchFragment.showLoading();
        searchFragment.saveHistory(searchFragment.currentKeyword);
        searchFragment.resetSearch();

        return true;
    }
}
