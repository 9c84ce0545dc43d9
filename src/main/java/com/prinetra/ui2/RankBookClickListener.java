/*
 * Opens the book detail page for the tapped row, reading the book from RankFragment.books, the
 * list last handed to the book adapter; a null entry is ignored.
 */
package com.prinetra.ui2;

import android.view.View;

import com.prinetra.adapter.BookClickCallback;
import com.prinetra.ui.nav.NomalActivityLauncher;

class RankBookClickListener implements BookClickCallback {
    final RankFragment fragment;

    RankBookClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (fragment.books.get(pos) != null) {
            NomalActivityLauncher.openBookDetail(fragment.getActivity(), 1, fragment.books.get(pos).getNovelid(), fragment.books.get(pos).getBookname());
        }
    }
}
