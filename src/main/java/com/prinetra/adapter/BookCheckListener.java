/*
 * Mirrors a checkbox change onto the bound book's checked flag, then passes the book to the owning
 * BookListAdapter's checkListener through onBookSelected.
 */
package com.prinetra.adapter;

import android.widget.CompoundButton;

import com.prinetra.commont.bean.Bean_Book;

class BookCheckListener implements CompoundButton.OnCheckedChangeListener{
    final BookListAdapter owner;
    final Bean_Book book;
    BookCheckListener(BookListAdapter owner,Bean_Book book)
    {
        this.owner=owner;
        this.book=book;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked)
            book.setChecked(true);
        else
            book.setChecked(false);
        // The flag is set before the callback runs, so the callback sees the new state.
        owner.checkListener.onBookSelected(book);
    }

}
