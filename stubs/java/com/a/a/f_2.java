// Stands for a Glide-style image request under the obfuscated names the code uses, carried out by
// the served Universal-Image-Loader (one image stack for the app):
// f_2.a(context) / f_2.b(context) start a request, a(String) sets the url, a(com.a.a.d.b.e) the
// disk cache (default on), a(int) a drawable shown while loading, for an empty url and on failure,
// and a(ImageView) loads the url into the view through ImageLoader.displayImage.
// com.imageloader.core.ImageLoader and com.remoteimage.loader.ImageRequests are the same request
// under other call names.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.d.b.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {
    private String url;
    private int placeholderRes;
    private boolean cacheOnDisk = true;

    protected f_2() {
    }

    public static f_2 a(Context context) {
        return new f_2();
    }

    public static f_2 b(Context context) {
        return new f_2();
    }

    public f_2 a(String url) {
        this.url = url;
        return this;
    }

    public f_2 a(e strategy) {
        this.cacheOnDisk = strategy.cachesOnDisk();
        return this;
    }

    public f_2 a(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public void a(ImageView view) {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk);
        if (placeholderRes != 0) {
            options.showImageOnLoading(placeholderRes)
                    .showImageForEmptyUri(placeholderRes)
                    .showImageOnFail(placeholderRes);
        }
        ImageLoader.getInstance().displayImage(url, view, options.build());
    }
}
