// Stands for ConvenientBanner's OnItemClickListener under its second name
// (com.bigkoo.convenientbanner.c.b): a(position) on a tap on a page.
package com.bigkoo.convenientbanner.c;

public interface b {
    void a(int position);
}
