/*
 * Supplies a new BannerViewHolder for each banner page when the banner calls createHolder, which
 * passes the call on to newHolder. The adapter is kept as owner.
 */
package com.prinetra.adapter2;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.prinetra.comment.BannerViewHolder;

class BannerHolderCreator2 implements CBViewHolderCreator{

    final BannerAdapter2 owner;
    BannerHolderCreator2(BannerAdapter2 owner) {
        this.owner=owner;

    }

    @Override
    public Object createHolder(){
        return this.newHolder();
    }

    public BannerViewHolder newHolder() {
        return new BannerViewHolder();
    }
}
