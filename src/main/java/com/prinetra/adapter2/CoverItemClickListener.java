/*
 * Handles a tap on a book in a cover section's grid: it reports the section name through the
 * adapter, then opens the detail screen for the tapped book.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.BookGridItemClickListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class CoverItemClickListener implements BookGridItemClickListener {
    final CoverHomeAdapter adapter;
    final Bean_HomeList section;
    final List books;
    CoverItemClickListener(CoverHomeAdapter coverHomeAdapter, Bean_HomeList data, List<Bean_Book> tempbooks) {
        adapter = coverHomeAdapter;
        section= data;
        books=tempbooks;
    }

    @Override
    public void onItemClick(View view, int position2) {
        adapter.reportAccess(section.getName());
        // The list holds the section's books from index 1 on, so a position2 of 0 opens the second
        // book; the raw list needs the cast.
        Bean_Book book = (Bean_Book) books.get(position2);
        NomalActivityLauncher.openBookDetail(adapter.getContext(),
                1, book.getNovelid(), book.getBookname());
    }
}
