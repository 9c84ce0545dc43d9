/*
 * Returns how many leading characters of a string fit within a pixel width, using Paint.breakText.
 */
package com.prinetra.reader.launch;

import android.graphics.Paint;

public class TextMeasurer {
    public static  int countFittingChars(String text, Paint paint,float width) {
        float[] measuredWidth = new float[text.length()];
        int count = paint.breakText(text, true, width, measuredWidth);
        return count;
    }
}
