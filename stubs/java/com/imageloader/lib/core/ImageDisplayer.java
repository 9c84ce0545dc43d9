// Stands for Universal-Image-Loader's ImageLoader under another name the code uses:
// getInstance().display(url, view, options) is the served ImageLoader's displayImage.
package com.imageloader.lib.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDisplayer {
    private static final ImageDisplayer INSTANCE = new ImageDisplayer();

    public static ImageDisplayer getInstance() {
        return INSTANCE;
    }

    public void display(String uri, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, view, options);
    }
}
