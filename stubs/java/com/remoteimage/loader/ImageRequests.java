// Stands for a Glide-style image request under another name the code uses:
// from(context).load(url).into(view), the com.a.a.f_2 request (served Universal-Image-Loader) under
// these call names.
package com.remoteimage.loader;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.f_2;

public class ImageRequests extends f_2 {
    public static ImageRequests from(Context context) {
        return new ImageRequests();
    }

    public ImageRequests load(String url) {
        a(url);
        return this;
    }

    public void into(ImageView view) {
        a(view);
    }
}
