package org.elrivex.mini.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.utils.AppContext;

/**
 * Builds and binds the rows of one view type. The list adapter that registers it hands over its
 * Activity (setActivity), asks createView for a new row and bindView to fill a new or recycled one.
 * Subclasses build their row in getView (or override createView directly) and keep the row's
 * views in a holder set as the row's tag.
 */
public abstract class ItemAdapter<T> {

    /** The listener given to the constructor; rows attach it to their clickable views. */
    public View.OnClickListener listener;

    /** The same listener as {@link #listener}, under the second name some rows use. */
    public View.OnClickListener clickListener;

    public Activity activity;

    public Context context;

    /** The shared image loader; answers both displayImage(..) and a(..). */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public AppEventsLogger analytics;

    /** The parent of the row being created, so inflate can give the row its layout params. */
    private ViewGroup parent;

    public ItemAdapter(View.OnClickListener listener) {
        this.listener = listener;
        this.clickListener = listener;
        this.context = AppContext.getContext();
        this.analytics = AppEventsLogger.newLogger(this.context);
    }

    /**
     * Called by the list adapter when this row adapter is registered. Rows read their strings,
     * inflater and analytics logger from this Activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            this.context = activity;
            this.analytics = AppEventsLogger.newLogger(activity);
        }
        onAttach(activity);
    }

    /** Hook run after setActivity has stored the Activity. */
    public void onAttach(Activity activity) {
    }

    public Activity getActivity() {
        return activity;
    }

    /** The Activity the rows live in (null before setActivity); rows open screens from it. */
    public Activity getContext() {
        return activity;
    }

    /**
     * Inflates a row layout. While createView runs, the row gets the list's layout params;
     * otherwise it is inflated without a parent.
     */
    public View inflate(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(activity != null ? activity : context);
        if (parent != null) {
            return inflater.inflate(layoutId, parent, false);
        }
        return inflater.inflate(layoutId, null);
    }

    /** Null-safe: does nothing for a null view; a null text clears the view. */
    public void setText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text == null ? "" : text);
    }

    public void setText(TextView view, String text) {
        setText(view, (CharSequence) text);
    }

    /** Builds a new row for the item; rows that build through createView need not override it. */
    public View getView(T item, int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /** Called by the list adapter for a new row; builds it through getView. */
    public View createView(T item, int position, View convertView, ViewGroup parent) {
        ViewGroup previous = this.parent;
        this.parent = parent;
        try {
            return getView(item, position, convertView, parent);
        } finally {
            this.parent = previous;
        }
    }

    /** Fills a row built by createView (new or recycled) with the item. */
    public abstract void bindView(T item, int position, View view);
}
