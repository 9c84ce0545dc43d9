/*
 * Confirms taking the book off the shelf, either in the local store or through the open reader in
 * reader mode. It then re-syncs the fragment's bottom bar.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.ui.PromotionDialog;

class RemoveFromShelfDialog extends PromotionDialog {
    final  BookDetailFragment owner;

    RemoveFromShelfDialog(BookDetailFragment detail,Context context){super(context);owner=detail;}
        @Override
        public void onConfirm() {
            // 移除我的书架
            if (!owner.bookInnerInfo) {
                Nomal_Book nomal_book = BookShelfStore.findBookByStringId(owner.bookId);
                if (nomal_book != null) {
                    // A record also marked as history keeps existing: only its shelf flag is
                    // cleared and it is saved again. Otherwise the record is handed unchanged to
                    // updateBook.
                    if (nomal_book.getBook_history() == 1) {
                        nomal_book.setBook_self(0);
                        BookShelfStore.saveBook(nomal_book);
                    } else {
                        BookShelfStore.updateBook(nomal_book);
                    }

                }
            } else {
                // Any exception from the reader instance is ignored, so the bar is still
                // refreshed.
                try {
                    WL_Reader.instance.setBookSelf(0);
                } catch (Exception e) {
                }
            }
            owner.loadData();
        }


}
