// Stands for android-gif-drawable's GifImageView (pl.droidsonroids.gif): an ImageView whose
// drawable is always a pl.droidsonroids.gif.c wrapping the picture it was given (android:src).
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
        wrapDrawable();
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wrapDrawable();
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wrapDrawable();
    }

    /**
     * Every drawable is wrapped in c here, GIF or not; the library's GifImageView keeps a non-GIF
     * drawable as it was given.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable instanceof c ? drawable : new c(drawable));
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(resId == 0 ? null : getContext().getDrawable(resId));
    }

    private void wrapDrawable() {
        if (!(getDrawable() instanceof c)) {
            setImageDrawable(getDrawable());
        }
    }
}
