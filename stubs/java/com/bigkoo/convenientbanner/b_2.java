// Stands for ConvenientBanner.PageIndicatorAlign (com.bigkoo.convenientbanner.b_2): where the
// row of page dots sits along the bottom of the banner.
package com.bigkoo.convenientbanner;

public enum b_2 {
    ALIGN_PARENT_RIGHT,
    CENTER_HORIZONTAL
}
