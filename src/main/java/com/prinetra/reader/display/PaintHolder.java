package com.prinetra.reader.display;

import android.graphics.Paint;

import com.prinetra.reader.launch.DensityUtil;
import com.prinetra.reader.model.ReaderPageInfo;
import com.prinetra.reader.settings.ReaderSettings;
import com.prinetra.utils.AppContext;

/**
 * Holds the one page style (paints, sizes, background) that the page manager and the page
 * controller share, so a theme or font change made through one shows in the pages the other draws.
 */
public class PaintHolder {

    private static ReaderPageInfo paintSet;

    /** The shared page style, made on first use with the stored page background. */
    public static synchronized ReaderPageInfo getPaintSet() {
        if (paintSet == null) {
            ReaderPageInfo info = new ReaderPageInfo();
            info.setBackground(AppContext.getContext().getResources()
                    .getColor(ReaderSettings.getInstance().getPageBgColor()));
            // the header (title, footer) and clock lines the pages draw
            info.setTitlePaint(smallPaint());
            info.setTimePaint(smallPaint());
            paintSet = info;
        }
        return paintSet;
    }

    private static Paint smallPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.dip2px(AppContext.getContext(), 12));
        return paint;
    }
}
