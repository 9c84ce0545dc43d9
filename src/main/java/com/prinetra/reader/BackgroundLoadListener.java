/*
 * Image-loader listener that fills WL_Reader.authorBitmap and then calls prepareReader. A loaded
 * image is used as it is, and a failed load falls back to a bundled drawable. Start and cancel do
 * nothing, so a cancelled load never reaches prepareReader from here.
 */
package com.prinetra.reader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BackgroundLoadListener implements ImageLoadingListener {
    final WL_Reader reader;

    BackgroundLoadListener(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        reader.authorBitmap = loadedImage;
        // CoverLoadListener and the detail and info callbacks also call prepareReader, so it runs
        // once for each of these steps that finishes.
        reader.prepareReader();
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }

    /**
     * On failure the bundled reader_blackground drawable is used instead, so prepareReader still gets
     * a background bitmap.
     */
    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        reader.backupIcon = new ImageView(reader);
        reader.backupIcon.setImageResource(R.drawable.reader_blackground);
        reader.authorBitmap = ((BitmapDrawable) reader.backupIcon.getDrawable()).getBitmap();
        reader.prepareReader();
    }
}
