/*
 * Acts on a position into the fragment's books list. In edit mode it toggles that book's checked
 * flag and redraws the grid; otherwise it opens the reader at a starting chapter id.
 */
package com.prinetra.ui2;

import android.view.View;

import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.launch.ReaderLauncher;

class BookItemClickListener implements com.chad.library.a.a.g {
    final BookshelfFragment fragment;

    BookItemClickListener(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.chad.library.a.a.a_2 adapter, View view, int position) {
        if(BookshelfFragment.editMode) {
            if(fragment.books.get(position).isChecked()) {
                fragment.books.get(position).setChecked(false);
            }else{
                fragment.books.get(position).setChecked(true);
            }
            fragment.adapter.setCheckListener(fragment.itemListener);
            fragment.adapter.notifyDataSetChanged();
        }else{
            String novelid=fragment.books.get(position).getNovelid();
            Nomal_Book bookdb =BookShelfStore.findBookByStringId(novelid);
            String tid="";

            // Negative novel ids always open at chapter id "1". A stored book with a non-empty
            // read_tid resumes from it, and anything else passes an empty id. For example, id "-5"
            // gives "1", while an unstored id "120" gives "".
            if(Long.valueOf(novelid)<0){
                tid="1";
            }else if (bookdb==null||bookdb.getRead_tid().isEmpty()){
            }else{
                tid=bookdb.getRead_tid();
            }

            ReaderLauncher.startReader(fragment.getActivity(),novelid,tid);
        }
    }
}
