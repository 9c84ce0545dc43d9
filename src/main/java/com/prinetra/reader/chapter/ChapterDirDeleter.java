/*
 * Deletes, on whatever thread runs it, the whole cache directory of each book id in the list it
 * holds by reference; an IOException ends the loop, so later ids are not deleted.
 */
package com.prinetra.reader.chapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

final class ChapterDirDeleter implements Runnable {
    final ArrayList<String> paths;

    ChapterDirDeleter(ArrayList<String> list) {
        paths = list;
    }

    @Override
    public void run() {
        try {
            for (String id : paths) {
                File dir = new File(ChapterCache.getBookDir(id));
                org.apache.commons.io.FileUtils.deleteDirectory(dir);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
