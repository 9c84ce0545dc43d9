// Stands for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener):
// a tap on the page at the given position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
