/*
 * Holds the banner view found in getView and is kept as the row's tag.
 */
package com.prinetra.adapter2;

import com.bigkoo.convenientbanner.ConvenientBanner;

class BannerHolder {

    final BannerAdapter2 owner;
    ConvenientBanner banner;

    BannerHolder(BannerAdapter2 owner) {
        this.owner = owner;
    }
}
