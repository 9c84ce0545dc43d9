// Stands for Universal-Image-Loader's ImageLoadingListener under the obfuscated name the code uses
// (com.e.a.c.g.a(url, listener) adapts UIL's callbacks to it): a(uri, view) started,
// a(uri, view, bitmap) complete, a(uri, view, failReason) failed, b(uri, view) cancelled.
package com.e.a.c.a;

import android.graphics.Bitmap;
import android.view.View;

public interface e {
    void a(String imageUri, View view);

    void a(String imageUri, View view, Bitmap loadedImage);

    void a(String imageUri, View view, b failReason);

    void b(String imageUri, View view);
}
