/*
 * Opens the detail screen for a grid book: on a click it looks up the entry at that position in
 * ShopTabGridAdapter's list and, if it is not null, passes the activity, 1, its novel id and its
 * name to openBookDetail.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.BookCardItemClickListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class BookClickListener implements BookCardItemClickListener {
    final ShopTabGridAdapter parent;
    final List books;

    BookClickListener(ShopTabGridAdapter parent, List books) {
        this.parent = parent;
        this.books = books;
    }

    @Override
    public void onItemClick(View view, int position) {
        if(books.get(position) != null){
            NomalActivityLauncher.openBookDetail(parent.getActivity(), 1, ((Bean_Book)books.get(position)).getNovelid(), ((Bean_Book)books.get(position)).getBookname());
        }

    }
}
