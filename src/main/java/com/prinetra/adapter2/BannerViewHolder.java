/*
 * Holds the ConvenientBanner that BannerAdapter.getView finds and bindView reads back through the
 * view tag.
 */
package com.prinetra.adapter2;

import com.bigkoo.convenientbanner.ConvenientBanner;

class BannerViewHolder {
    final BannerAdapter parent;

    BannerViewHolder(BannerAdapter parent) {
        this.parent = parent;
    }

    ConvenientBanner banner;
}
