package com.prinetra.reader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.e.a.c.a.b;
import com.e.a.c.a.e;

class BackgroundLoadListener implements e {
    final WL_Reader reader;

    BackgroundLoadListener(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void a(String uri, View view) {
    }

    /**
     * Keeps the loaded background and lets the reader check whether setup can go on.
     */
    @Override
    public void a(String uri, View view, Bitmap loadedImage) {
        reader.authorBitmap = loadedImage;
        reader.prepareReader();
    }

    @Override
    public void b(String uri, View view) {
    }

    /**
     * On failure the bundled reader_blackground drawable is used instead, so prepareReader still gets
     * a background bitmap.
     */
    @Override
    public void a(String uri, View view, b failReason) {
        reader.backupIcon = new ImageView(reader);
        reader.backupIcon.setImageResource(R.drawable.reader_blackground);
        reader.authorBitmap = ((BitmapDrawable) reader.backupIcon.getDrawable()).getBitmap();
        reader.prepareReader();
    }
}
