package com.prinetra.reader;

class ReaderRefreshTask implements Runnable {
    final WL_Reader reader;

    ReaderRefreshTask(WL_Reader reader) {
        this.reader = reader;
    }

    /**
     * Hands the intent, chapter cache, book and both bitmaps to the page manager, then continues
     * in attachReaderView.
     */
    @Override
    public void run() {
        reader.pageManager.initReader(reader, reader.intentBuilder, reader.chapterCache, reader.currentBook, reader.coverBitmap,
                reader.authorBitmap);
        reader.attachReaderView();
    }
}
