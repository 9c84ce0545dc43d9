/*
 * Deletes the stored catalog file of each listed book id, skipping ids without one; chapter files
 * and book directories stay in place.
 */
package com.prinetra.reader.chapter;

import java.io.File;
import java.util.ArrayList;

final class ChapterFileDeleter implements Runnable {
    final ArrayList<String> paths;

    ChapterFileDeleter(ArrayList<String> list) {
        paths = list;
    }

    @Override
    public void run() {
        for (String id : paths) {
            File file = new File(ChapterCache.getCatalogPath(id));
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
