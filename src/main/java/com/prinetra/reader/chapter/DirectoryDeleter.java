/*
 * Recursively deletes one directory through Commons IO and prints any IOException rather than
 * letting it escape the thread.
 */
package com.prinetra.reader.chapter;

import java.io.File;
import java.io.IOException;

final class DirectoryDeleter implements Runnable {
    final File dir;

    DirectoryDeleter(File dir) {
        this.dir = dir;
    }

    @Override
    public void run() {
        try {
            org.apache.commons.io.FileUtils.deleteDirectory(dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
