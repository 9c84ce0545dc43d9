/*
 * Caches screen width, height and density from the first context's display metrics, loading all
 * three together whenever the requested value is still 0, and uses the density to convert dp to
 * px.
 */
package com.prinetra.reader.danmu;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
    private static int screenWidth;
    private static int screenHeight;
    private static float density;

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            loadDisplayMetrics(context);
        }
        return screenWidth;
    }

    public static int dpToPx(Context context, float dp) {
        float density = getDensity(context);
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 28 dp at density
        // 2.625 is 73.5, plus 0.5 gives 74 px.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            loadDisplayMetrics(context);
        }
        return screenHeight;
    }

    public static float getDensity(Context context) {
        if (density == 0) {
            loadDisplayMetrics(context);
        }
        return density;
    }

    private static void loadDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }


}
