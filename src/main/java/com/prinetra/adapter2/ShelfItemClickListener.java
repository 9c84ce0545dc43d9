/*
 * Opens the detail screen of the tapped book in a shelf section, passing 1, its novel id and its
 * name to NomalActivityLauncher.openBookDetail.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.BookSummaryItemClickListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class ShelfItemClickListener implements BookSummaryItemClickListener{

    final ShelfAdapter owner;
    final List<Bean_Book> books;

    ShelfItemClickListener(ShelfAdapter owner,List<Bean_Book> books) {
        this.owner=owner;
        this.books=books;

    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list the BookSummaryAdapter was built with.
        Bean_Book item=books.get(position);
        NomalActivityLauncher.openBookDetail(owner.getActivity(),1,item.getNovelid(),item.getBookname());


    }
}
