package com.prinetra.adapter2;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Static image display for the row adapters of this package, through the shared image loader.
 */
class ImageLoader {

    static void display(String url, ImageView view, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }

    static void displayImage(String url, ImageView view, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }

    static void displayImage(String url, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }
}
