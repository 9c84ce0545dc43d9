/*
 * Handles a tap on a cover in a featured section's grid: it reports the section name through the
 * adapter, then opens the detail screen for the tapped book.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.BookCoverClickCallback;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class FeaturedItemClickListener implements BookCoverClickCallback {
    final FeaturedHomeAdapter adapter;
    final Bean_HomeList section;
    final List books;

    FeaturedItemClickListener(FeaturedHomeAdapter featuredHomeAdapter, Bean_HomeList data, List<Bean_Book> tempbooks) {
        adapter = featuredHomeAdapter;
        section = data;
        books = tempbooks;
    }

    @Override
    public void onItemClick(View view, int position2) {
        adapter.reportAccess(section.getName());
        // The list starts at the section's second book, so a position2 of 0 opens that book; the
        // raw list needs the cast back to Bean_Book.
        Bean_Book book = (Bean_Book) books.get(position2);
        NomalActivityLauncher.openBookDetail(adapter.getContext(),
                1, book.getNovelid(), book.getBookname());
    }
}
