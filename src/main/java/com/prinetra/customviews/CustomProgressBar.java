package com.prinetra.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download bar of the chapter catalog. It fills by progress out of max and keeps the download
 * state the catalog sets: 101 not started, 102 downloading, 103 paused, 104 done, 105 to 107
 * blocked (retry, pay, VIP). A finished download shows full; while downloading or paused the
 * percentage is drawn over the bar.
 */
public class CustomProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    private int state = 101;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomProgressBar(Context context) {
        super(context);
        init();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setColor(0xFFE5E5E5);
        fillPaint.setColor(0xFF3399FF);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    /**
     * Filled part from 0 to 1; 0 when max is not positive.
     */
    float getFraction() {
        if (state == 104) {
            return 1f;
        }
        if (max <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, progress / (float) max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        canvas.drawRect(0, 0, width * getFraction(), height, fillPaint);
        if (state == 102 || state == 103) {
            float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(Math.round(getFraction() * 100) + "%", width / 2f, baseline, textPaint);
        }
    }
}
