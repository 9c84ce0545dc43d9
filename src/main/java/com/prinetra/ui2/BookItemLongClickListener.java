/*
 * Loads the book at the given position into the fragment's BookActionDialog, shows the dialog,
 * then returns true.
 */
package com.prinetra.ui2;

import android.view.View;

class BookItemLongClickListener implements com.chad.library.a.a.h {
    final BookshelfFragment fragment;

    BookItemLongClickListener(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(com.chad.library.a.a.a_2 adapter, View view, int position) {

        fragment.bookEditor.setBook(fragment.books.get(position));
        fragment.bookEditor.show();
        return true;
    }

}
