/*
 * Three entry points, two taking float dp and one taking int, each pass straight to the danmu
 * DisplayUtils.dpToPx, so all three give equal pixels for one value.
 */
package com.prinetra.reader.launch;

import android.content.Context;

import com.prinetra.reader.danmu.DisplayUtils;

/**
 * Converts density-independent pixels to pixels, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
