package com.prinetra.reader;

/**
 * Posted by the back key once the menu guides are gone; leaves the reader through handleBack.
 */
class InitRunnable implements Runnable {
    final WL_Reader reader;

    InitRunnable(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.handleBack();
    }
}
