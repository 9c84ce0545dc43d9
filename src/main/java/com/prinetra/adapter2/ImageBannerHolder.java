/*
 * Holds the image view of an image banner row, kept as its tag.
 */
package com.prinetra.adapter2;

import android.widget.ImageView;

class ImageBannerHolder {
    final ImageBannerAdapter owner;
    ImageView imageView;
    ImageBannerHolder(ImageBannerAdapter owner) {
        this.owner=owner;
    }
}
