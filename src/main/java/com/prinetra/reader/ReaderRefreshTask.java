package com.prinetra.reader;

class ReaderRefreshTask implements Runnable {
    final WL_Reader reader;

    ReaderRefreshTask(WL_Reader reader) {
        this.reader = reader;
    }

    /**
     * Hands the current style, progress, book and both bitmaps to the page helper, then continues
     * in onPageSetup.
     */
    @Override
    public void run() {
        reader.pageHelper.setup(reader, reader.readStyle, reader.readProgress, reader.book, reader.coverBitmap,
                reader.backgroundBitmap);
        reader.onPageSetup();
    }
}
