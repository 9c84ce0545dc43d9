// Stands for a screen helper under the name the code uses: the screen width in pixels, from the
// app's com.prinetra.utils.AppContext.
package com.common.util.screen;

import com.prinetra.utils.AppContext;

public class ScreenUtils {
    public static int getScreenWidth() {
        return AppContext.getScreenWidth();
    }
}
