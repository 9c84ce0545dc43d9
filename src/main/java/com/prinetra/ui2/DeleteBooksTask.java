/*
 * Confirmation dialog for clearing the reading history: on confirm it walks every history book in
 * BookShelfStore, then empties the shelf list and reloads it.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.ui.PromotionDialog;

import java.util.ArrayList;
import java.util.List;

class DeleteBooksTask extends PromotionDialog {
    final BookShelfFragment fragment;

    DeleteBooksTask(final BookShelfFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        final ArrayList<String> list = new ArrayList<String>();
        final List<Nomal_Book> historyBooks = BookShelfStore.getHistoryBooks();
        if (historyBooks != null) {
            for (final Nomal_Book nomal_Book : historyBooks) {
                if (nomal_Book != null) {
                    // Topped books keep their record with the history flag cleared; the rest go to
                    // updateBook and their ids are gathered so all their chapter directories are
                    // deleted in one background call.
                    if (nomal_Book.getBook_self() == 1) {
                        nomal_Book.setBook_history(0);
                        BookShelfStore.saveBook(nomal_Book);
                    } else {
                        BookShelfStore.updateBook(nomal_Book);
                        list.add(String.valueOf(nomal_Book.getBookid()));
                    }
                }
            }
        }
        // Runs even with an empty id list when the store returned null.
        ChapterCache.deleteBookDirsAsync(list);
        this.fragment.listAdapter.clearItems();
        this.fragment.refreshAdapter();
        this.fragment.onRefresh();
    }
}
