/*
 * Handles a tap on a ranking category by making it the fragment's current one. It logs the choice,
 * moves the highlight, rebinds the book list to the category's data JSON and scrolls to the top.
 * It then re-parses datatotal only to decide whether the radio group and divider show. Finally it
 * resets the checked radio to the first one so the tab matches the data list just shown.
 */
package com.prinetra.ui2;

import android.text.TextUtils;
import android.view.View;

import com.prinetra.adapter.HomeTabClickCallback;
import com.prinetra.commont.bean.Bean_Book;

import org.elrivex.mini.util.JsonUtils;

import java.util.ArrayList;

class RankPageChangeListener implements HomeTabClickCallback {
    final RankFragment fragment;

    RankPageChangeListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        fragment.trackTopTab(this.fragment.rankList.get(pos).getName());
        fragment.selectedPosition = pos;
        fragment.rankAdapter.setSelectedIndex(pos);
        // After the index changes, notifyDataSetChanged rebinds every category row.
        fragment.rankAdapter.notifyDataSetChanged();
        fragment.currentRank = this.fragment.rankList.get(pos);
        // When data is empty, the book list is cleared.
        if (!TextUtils.isEmpty(this.fragment.currentRank.getData())) {
            fragment.books = JsonUtils.parseArray(this.fragment.currentRank.getData(), Bean_Book.class);
            this.fragment.bookAdapter.createAdapterWithBooks(this.fragment.books);
        } else {
            fragment.books = new ArrayList<>();
            this.fragment.bookAdapter.createAdapterWithBooks(this.fragment.books);
        }
        this.fragment.bookList.smoothScrollToPosition(0);
        // When the total data is empty, totalBooks is cleared and the tab group is hidden.
        if (!TextUtils.isEmpty(this.fragment.currentRank.getDatatotal())) {
            this.fragment.totalBooks = JsonUtils.parseArray(this.fragment.currentRank.getDatatotal(), Bean_Book.class);
        } else {
            this.fragment.totalBooks = new ArrayList<>();
        }
        // The null check also covers a datatotal string that parseArray could not turn into a
        // list.
        if (this.fragment.totalBooks == null || this.fragment.totalBooks.size() == 0) {
            this.fragment.radioGroup.setVisibility(View.GONE);
            fragment.tabDivider.setVisibility(View.GONE);
        } else {
            this.fragment.radioGroup.setVisibility(View.VISIBLE);
            this.fragment.radioGroup.check(R.id.new_book_seven_dl);
            fragment.tabDivider.setVisibility(View.VISIBLE);
        }
    }
}
