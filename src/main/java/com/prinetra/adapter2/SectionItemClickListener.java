/*
 * Handles a tap on a book in a section's list. It logs the section's name through
 * SectionAdapter.trackPosition, then opens the book's detail screen with 1, its novel id and its
 * name.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.FreeBookItemListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class SectionItemClickListener implements FreeBookItemListener{

    final SectionAdapter  owner;
    final Bean_HomeList listItem;
    final List<Bean_Book> books;

    SectionItemClickListener(SectionAdapter owner,Bean_HomeList listItem,List<Bean_Book> books) {
        this.owner=owner;
        this.listItem=listItem;
        this.books=books;

    }

    @Override
    public void onItemClick(View view, int position) {
        owner.trackPosition(listItem.getName());
        // position indexes the list the FreeBookAdapter was built with, so both refer to the same
        // books.
        Bean_Book item=books.get(position);
        NomalActivityLauncher.openBookDetail(owner.getActivity(),1,item.getNovelid(),item.getBookname());
    }
}
