/*
 * Supplies a new BannerViewHolder from com.prinetra.comment on each call to a(), not the holder
 * class of this package.
 */
package com.prinetra.adapter2;

import com.bigkoo.convenientbanner.b.a_2;
import com.prinetra.comment.BannerViewHolder;

class BannerHolderCreator implements a_2 {
    final BannerAdapter parent;

    BannerHolderCreator(BannerAdapter parent) {
        this.parent = parent;
    }

    @Override
    public Object a() {
        return createItem();
    }

    public BannerViewHolder createItem() {
        return new BannerViewHolder();
    }
}
