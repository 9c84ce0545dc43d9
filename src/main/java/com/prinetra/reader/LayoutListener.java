package com.prinetra.reader;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.prinetra.reader.settings.ReaderSettings;

/**
 * Waits for the first layout that gives the page container a size. That size becomes the page
 * size the page bitmaps are made with, and then the book of the intent is opened: at once above
 * API 28, otherwise once the storage permission is granted (PermissionResultListener).
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WL_Reader reader;

    LayoutListener(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void onGlobalLayout() {
        int width = reader.pageContainer.getWidth();
        int height = reader.pageContainer.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        reader.pageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ReaderSettings.getInstance().setPageWidth(width);
        ReaderSettings.getInstance().setPageHeight(height);
        if (Build.VERSION.SDK_INT > 28) {
            reader.handleIntent(reader.getIntent());
        } else {
            reader.requestStoragePermission();
        }
    }
}
