/*
 * Reports access to a home-list section. On a click it reads the Bean_Book stored as the clicked
 * view's tag, and only when that book is not null and has a non-empty class id does it call
 * trackAccess with the list's name.
 */
package com.prinetra.adapter2;

import android.text.TextUtils;
import android.view.View;

import com.prinetra.adapter.BookSummaryItemClickListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;

class HomeListClickListener implements BookSummaryItemClickListener {
    final HomeListAdapter parent;
    final Bean_HomeList homeList;

    HomeListClickListener(HomeListAdapter parent, Bean_HomeList homeList) {
        this.parent = parent;
        this.homeList = homeList;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bean_Book book = (Bean_Book) view.getTag();
        if(book != null && !TextUtils.isEmpty(book.getClassid())){
            parent.trackAccess(homeList.getName());
        }
    }
}
