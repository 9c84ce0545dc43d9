/*
 * Holds a com.prinetra.ui2.ProgressDialog whose own owner supplies dismissLoadingDialog and
 * calculateCacheSize. The deleted directory is also stored on that dialog as cacheDir.
 */
package com.prinetra.ui2;

import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Clears the chapter cache directory and the saved reading positions of shelf books, then has the
 * owner recompute the cache sizes and closes the owner's progress dialogs.
 */
class ClearLocalBooksTask implements Runnable {
    final com.prinetra.ui2.ProgressDialog owner;

    ClearLocalBooksTask(com.prinetra.ui2.ProgressDialog showlistBottomBrightDialog) {
        this.owner = showlistBottomBrightDialog;
    }

    @Override
    public void run() {
        try {
            owner.cacheDir = new File(ChapterCache.getCacheRoot());
            // An exception here or in the shelf lookup jumps to the catch, so reading positions
            // stay saved when the directory cannot be deleted.
            FileUtils.deleteDirectory(owner.cacheDir);
            List localBooks = BookShelfStore.getSelfBooks();
            ArrayList<String> bookIds = new ArrayList<String>();
            if (localBooks != null && localBooks.size() != 0) {
                Iterator iterator = localBooks.iterator();
                while (iterator.hasNext()) {
                    Nomal_Book nomal_Book = (Nomal_Book) iterator.next();
                    // Ids are stored as strings; for example, book id 42 becomes "42".
                    bookIds.add("" + nomal_Book.getBookid());
                }
            }
            // A null or empty shelf skips clearing positions.
            if (bookIds.size() != 0) {
                AppSettings.getInstance().clearLoadingPositions(bookIds);
            }
            owner.owner.dismissLoadingDialog();
            owner.owner.dismissLoadingDialog();
        } catch (Exception e) {
            owner.owner.dismissLoadingDialog();
            owner.owner.dismissLoadingDialog();
        }
        // Runs on both paths, so the size is always recomputed and dismissLoadingDialog is called
        // three times per run.
        owner.owner.calculateCacheSize();
        owner.owner.dismissLoadingDialog();
    }
}
