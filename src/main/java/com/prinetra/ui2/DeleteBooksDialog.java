/*
 * Confirms removal of the bookshelf's checked books. onConfirm reads the fragment's checkedBooks,
 * updates each stored book record and clears reading positions for those ids. It then starts async
 * deletion of their chapter directories and catalogs, reloads the shelf and leaves edit mode.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.ui.PromotionDialog;

import java.util.ArrayList;

class DeleteBooksDialog extends PromotionDialog {

        final BookshelfFragment fragment;
        public DeleteBooksDialog(BookshelfFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;

        }

        @Override
        public void onConfirm() {
            ArrayList<String> bookIds = new ArrayList<>();
            // Nothing happens when no book is checked; the fragment also refuses to open the
            // dialog in that case. Null entries are skipped.
            if(fragment.checkedBooks !=null&& fragment.checkedBooks.size()>0) {
                for(Bean_Book book : fragment.checkedBooks){
                    if(book!=null) {
                        bookIds.add(book.getNovelid());
                        BookShelfStore.updateBook(BookShelfStore.findBookByStringId(book.getNovelid()));
                    }
                }
                //清除阅读记录
                AppSettings.getInstance().clearLoadingPositions(bookIds);
                ////////////跟着书架内书籍的清理走
                ChapterCache.deleteBookDirsAsync(bookIds);
                ChapterCache.deleteCatalogsAsync(bookIds);
                // The selection is cleared before loadBooks rebuilds the list, so no stale book
                // stays in checkedBooks.
                fragment.checkedBooks.clear();
                fragment.loadBooks();
                BookshelfFragment.editMode =false;
                fragment.hideEditBar();
                fragment.adapter.setEditMode(false);
                fragment.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void cancel() {
            super.cancel();
        }
    }
