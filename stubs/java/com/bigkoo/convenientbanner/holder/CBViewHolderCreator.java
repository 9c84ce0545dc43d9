// Stands for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner.holder):
// makes one page holder (a Holder, or its twin com.bigkoo.convenientbanner.b.b) per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
