/*
 * Handles a cover tap in a FourColumnHomeAdapter section. It first reports the access with the
 * section's name through the adapter, then opens that book's detail screen with 1, its novel id
 * and its name.
 */
package com.prinetra.adapter2;

import android.view.View;

import com.prinetra.adapter.BookCoverClickCallback;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class HomeListClickListener2 implements BookCoverClickCallback{

    final FourColumnHomeAdapter adapter;
    final Bean_HomeList listItem;
    final List books;

    HomeListClickListener2(FourColumnHomeAdapter adapter, Bean_HomeList listItem, List books) {
        this.adapter = adapter;
        this.listItem = listItem;
        this.books = books;
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.reportAccess(listItem.getName());
        // books is a raw List, so each entry is cast to Bean_Book when it is read.
        Bean_Book item=(Bean_Book)books.get(position);
        NomalActivityLauncher.openBookDetail(adapter.getActivity(),1,item.getNovelid(),item.getBookname());

    }
}
