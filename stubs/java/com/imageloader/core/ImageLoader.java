// Stands for a Glide-style image request under another name the code uses:
// with(context).load(url)[.placeholder(res)].into(view), the com.a.a.f_2 request (served
// Universal-Image-Loader) under these call names.
package com.imageloader.core;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.f_2;

public class ImageLoader extends f_2 {
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        a(url);
        return this;
    }

    public ImageLoader placeholder(int placeholderRes) {
        a(placeholderRes);
        return this;
    }

    public void into(ImageView view) {
        a(view);
    }
}
