// Stands for android-gif-drawable's GifDrawable (pl.droidsonroids.gif.c). There is no native GIF
// decoder here: it shows one still picture (the first frame as the platform decodes it from the
// resource) and keeps the start/stop/reset state of the animation.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class c extends Drawable implements Animatable {

    private final Drawable frame;
    private boolean running = true;

    /** Wraps the picture to show; null shows nothing. */
    public c(Drawable frame) {
        this.frame = frame;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Restarts from the first frame (reset). */
    public void b() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            frame.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (frame != null) {
            frame.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame != null ? frame.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return frame != null ? frame.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (frame != null) {
            frame.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (frame != null) {
            frame.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return frame != null ? frame.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
