package org.elrivex.mini.ui;

import android.view.View;

/**
 * Row adapter whose rows build in createView (the home section rows).
 */
public abstract class ListItemProvider<T> extends ItemAdapter<T> {

    public ListItemProvider(View.OnClickListener listener) {
        super(listener);
    }
}
