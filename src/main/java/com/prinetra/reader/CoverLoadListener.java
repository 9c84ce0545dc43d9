/*
 * Image-loader listener that fills WL_Reader.coverBitmap and then calls prepareReader, the cover
 * counterpart of BackgroundLoadListener. Start and cancel are no-ops, so a cancelled load leaves
 * coverBitmap as it was and does not call prepareReader.
 */
package com.prinetra.reader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CoverLoadListener implements ImageLoadingListener {
    final WL_Reader reader;

    CoverLoadListener(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
    }


    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        reader.coverBitmap = loadedImage;
        reader.prepareReader();
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }

    /**
     * On failure the bundled reader_cover drawable is used instead, so prepareReader still gets a
     * cover bitmap.
     */
    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        // spareIcon is kept on the reader; the ImageView only turns the resource into a drawable
        // so its Bitmap can be taken.
        reader.spareIcon = new ImageView(reader);
        reader.spareIcon.setImageResource(R.drawable.reader_cover);
        reader.coverBitmap = ((BitmapDrawable) reader.spareIcon.getDrawable()).getBitmap();
        reader.prepareReader();
    }
}
