/*
 * onDraw turns the drawable into a bitmap through toBitmap, then paints one circle with a
 * BitmapShader whose matrix scales and shifts that bitmap onto the circle. With no drawable, no
 * room inside the padding or no bitmap, it falls back to the plain ImageView drawing. The paint
 * and matrix are reused across draws, and the shader is replaced on each one.
 */
package org.elrivex.mini.ui.weiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to a circle (the largest one inside the padding),
 * scaled to fill the circle and centred.
 */
public class Wf_RoundImageView extends ImageView {

    /**
     * Anti-aliasing smooths the circle's edge, and bitmap filtering smooths the scaled image.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public Wf_RoundImageView(Context context) {
        super(context);
    }

    public Wf_RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Wf_RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = toBitmap(drawable, width, height);
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        float diameter = Math.min(width, height);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // Centre-crop the bitmap onto the circle's square.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        // For a 200x100 content area and a 50x100 bitmap, diameter is 100 and scale is max(2, 1) =
        // 2, giving a 100x200 image. It is shifted so its centre meets (cx, cy), and the circle
        // clips the extra height.
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP only matters where the circle runs past the bitmap; the centre-crop scale makes
        // the bitmap cover the circle's square.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, diameter / 2f, paint);
    }

    /** The drawable's bitmap, or the drawable drawn at its own size (the view's when it has none). */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable that reports a size of zero or less is drawn at the view's content size
        // instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // For any drawable that is not a BitmapDrawable, a new bitmap is drawn on each onDraw
        // call.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
