// Stands for ConvenientBanner's CBViewHolderCreator under its second name
// (com.bigkoo.convenientbanner.b.a_2): a() makes one page holder.
package com.bigkoo.convenientbanner.b;

public interface a_2 {
    Object a();
}
