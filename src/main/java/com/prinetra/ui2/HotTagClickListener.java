/*
 * Searches for the tapped hot keyword with the same steps as HistoryTagClickListener, except that
 * showLoading is not called.
 */
package com.prinetra.ui2;

import android.view.View;

import com.zhy.view.flowlayout.a_2;
import com.zhy.view.flowlayout.e;

class HotTagClickListener implements e {
    final SearchFragment searchFragment;
    HotTagClickListener(SearchFragment searchFragment){
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean a(View view, int position, a_2 parent) {

        // position indexes hotDisplayKeywords, the list HotTagAdapter draws, not the full
        // hotKeywords.
        if (searchFragment.hotDisplayKeywords == null || searchFragment.hotDisplayKeywords.get(position) == null) return false;
        searchFragment.currentKeyword = searchFragment.hotDisplayKeywords.get(position);
        searchFragment.searchInput.setText(searchFragment.currentKeyword);
        searchFragment.searchInput.setSelection(searchFragment.currentKeyword.length());
        searchFragment.hideKeyboard(searchFragment.searchInput);
        searchFragment.saveHistory(searchFragment.currentKeyword);
        searchFragment.resetSearch();

        return true;
    }
}
