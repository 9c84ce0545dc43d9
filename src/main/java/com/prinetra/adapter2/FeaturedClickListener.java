/*
 * Handles a tap on the featured block of a featured section row: it reports the section name
 * through the adapter, then opens the detail screen for the first book in the list.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class FeaturedClickListener implements View.OnClickListener {
    final FeaturedHomeAdapter adapter;
    final Bean_HomeList section;
    final List books;
    FeaturedClickListener(FeaturedHomeAdapter featuredHomeAdapter, Bean_HomeList data, List<Bean_Book> books) {
        this.adapter = featuredHomeAdapter;
        section = data;
        this.books = books;
    }

    @Override
    public void onClick(View view) {
        adapter.reportAccess(section.getName());
        // The cast is needed because the field is a raw List; the list must hold at least one
        // book.
        Bean_Book book = (Bean_Book) books.get(0);
        NomalActivityLauncher.openBookDetail(adapter.getContext(),
                1, book.getNovelid(), book.getBookname());
    }
}
