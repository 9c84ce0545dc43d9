package com.prinetra.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap for backgrounds: the bitmap is first scaled down by the given factor (which
 * also softens it and keeps the work small), then blurred with two passes of a box blur of the
 * given radius in each direction, which comes close to a Gaussian blur.
 */
public class BlurUtils {

    /**
     * Same result as fastBlur. The blur is done in Java here as well, so it behaves the same on
     * every device.
     */
    public static Bitmap blurWithRenderScript(Context context, Bitmap source, int radius, float scale) {
        return fastBlur(source, scale, radius);
    }

    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (radius < 1) {
            return scaled;
        }
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            blurLines(pixels, buffer, height, width, width, 1, radius);
            blurLines(buffer, pixels, width, height, 1, width, radius);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Box-blurs every line of src into dst: each pixel becomes the mean of the 2r+1 pixels around
     * it on its line, with the edge pixels repeated past the ends. A line starts at
     * line * lineStride and its pixels lie step apart.
     */
    private static void blurLines(int[] src, int[] dst, int lines, int length, int lineStride, int step, int r) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStride;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[start + clamp(i, length) * step];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
