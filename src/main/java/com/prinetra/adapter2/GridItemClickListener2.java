/*
 * Opens the detail screen of the tapped cover's book, passing 1, its novel id and its name to
 * NomalActivityLauncher.openBookDetail.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.BookCoverClickCallback;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class GridItemClickListener2 implements BookCoverClickCallback {

    final  GridSectionAdapter owner;
    final List<Bean_Book> books;

    GridItemClickListener2(GridSectionAdapter owner,List<Bean_Book> books) {
        this.owner=owner;
        this.books=books;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the same list the grid's BookCoverAdapter was built from, so the two
        // stay in step.
        Bean_Book item=books.get(position);
        NomalActivityLauncher.openBookDetail(owner.getActivity(),1,item.getNovelid(),item.getBookname());
    }
}
