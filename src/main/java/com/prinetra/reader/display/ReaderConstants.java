package com.prinetra.reader.display;

import com.galtano.app.R;

/**
 * Constants of the reader page.
 */
public class ReaderConstants {

    /**
     * Colour resources of the page backgrounds, indexed by the stored page-background setting
     * (the six theme buttons of the reader menu, the last one being the skin).
     */
    public static int[] themeResIds = {
            R.color.reader_bg_1,
            R.color.reader_bg_2,
            R.color.reader_bg_3,
            R.color.reader_bg_4,
            R.color.reader_bg_5,
            R.color.reader_bg_6,
    };
}
