/*
 * Handles a tap on one book in a home section's grid. It first logs an analytics event carrying
 * the section's name, then opens the detail screen for the book at the tapped position.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.BookTitleItemClickListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class BookClickListener2 implements BookTitleItemClickListener {

    final HomeListAdapter2 owner;
    final Bean_HomeList section;
    final List books;

    BookClickListener2(HomeListAdapter2 owner, Bean_HomeList section, List books) {
        this.owner = owner;
        this.section = section;
        this.books = books;
    }

    @Override
    public void onItemClick(View view, int position) {

        owner.logShuchengAccess(section.getName());

        // The list is raw, so each element is cast to Bean_Book here. Position must be a valid
        // index into the list given to the constructor.
        Bean_Book book = (Bean_Book) books.get(position);
        NomalActivityLauncher.openBookDetail(owner.getActivity(), 1, book.getNovelid(), book.getBookname());
    }
}
