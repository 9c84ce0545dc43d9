package com.prinetra.reader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.e.a.c.a.b;
import com.e.a.c.a.e;

class CoverLoadListener implements e {
    final WL_Reader reader;

    CoverLoadListener(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void a(String uri, View view) {
    }


    /**
     * Keeps the loaded cover and lets the reader check whether setup can go on.
     */
    @Override
    public void a(String uri, View view, Bitmap loadedImage) {
        reader.coverBitmap = loadedImage;
        reader.prepareReader();
    }

    @Override
    public void b(String uri, View view) {
    }

    /**
     * On failure the bundled reader_cover drawable is used instead, so prepareReader still gets a
     * cover bitmap.
     */
    @Override
    public void a(String uri, View view, b failReason) {
        reader.spareIcon = new ImageView(reader);
        reader.spareIcon.setImageResource(R.drawable.reader_cover);
        reader.coverBitmap = ((BitmapDrawable) reader.spareIcon.getDrawable()).getBitmap();
        reader.prepareReader();
    }
}
