/*
 * Handles a tap on a book in a two-column section: it reports the section name through the
 * adapter, then opens the detail screen for the tapped book.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.BookSummaryItemClickListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class TwoColumnClickListener implements BookSummaryItemClickListener {
    final TwoColumnHomeAdapter adapter;
    final Bean_HomeList section;
    final List books;
    TwoColumnClickListener(TwoColumnHomeAdapter twoColumnHomeAdapter, Bean_HomeList data, List<Bean_Book> books) {
        adapter = twoColumnHomeAdapter;
        section = data;
        this.books = books;
    }

    @Override
    public void onItemClick(View view, int position2) {
        adapter.reportAccess(section.getName());
        // position2 indexes the section's full book list, so position 0 opens the first book; the
        // raw list needs the cast.
        Bean_Book book = (Bean_Book) books.get(position2);
        NomalActivityLauncher.openBookDetail(adapter.getContext(),
                1, book.getNovelid(), book.getBookname());
    }
}
