package org.elrivex.mini.ui;

import android.view.View;

/**
 * Row adapter for the detail and chapter lists; rows build in getView.
 */
public abstract class BaseListAdapter<T> extends ItemAdapter<T> {

    public BaseListAdapter(View.OnClickListener listener) {
        super(listener);
    }
}
