// Stands for Universal-Image-Loader's ImageLoader under the obfuscated name the code uses, handing
// every call on to the served UIL ImageLoader.getInstance() (which the Application initialises):
// a() the shared instance; a(url, view[, options]) displayImage; a(url, listener) loadImage.
// displayImage(url, view[, options]) are the same calls under UIL's names, for the adapters' shared
// imageLoader field, which callers reach under both names.
package com.e.a.c;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.e.a.c.a.b;
import com.e.a.c.a.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class g {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    public void a(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri, view);
    }

    public void a(String uri, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, view, options);
    }

    public void a(String uri, final e listener) {
        ImageLoader.getInstance().loadImage(uri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.a(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.a(imageUri, view, new b(failReason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.a(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.b(imageUri, view);
            }
        });
    }

    public void displayImage(String uri, ImageView view) {
        a(uri, view);
    }

    public void displayImage(String uri, ImageView view, DisplayImageOptions options) {
        a(uri, view, options);
    }
}
