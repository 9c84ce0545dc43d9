/*
 * Handles a tap on the large first-book area of a cover section row: it reports the section name
 * through the adapter, then opens the detail screen for the first book of the list it was given.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class CoverClickListener implements View.OnClickListener {
    final CoverHomeAdapter adapter;
    final Bean_HomeList section;
    final List books;
    CoverClickListener(CoverHomeAdapter coverHomeAdapter, Bean_HomeList data, List<Bean_Book> books) {
        adapter = coverHomeAdapter;
        section = data;
        this.books = books;
    }

    @Override
    public void onClick(View view) {
        adapter.reportAccess(section.getName());
        // The list must hold at least one book; the raw list needs the cast back to Bean_Book.
        Bean_Book book = (Bean_Book) books.get(0);
        NomalActivityLauncher.openBookDetail(adapter.getContext(),
                1, book.getNovelid(), book.getBookname());
    }
}
