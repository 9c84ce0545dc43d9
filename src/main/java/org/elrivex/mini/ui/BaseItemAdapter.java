package org.elrivex.mini.ui;

import android.view.View;

/**
 * Row adapter whose rows build in getView; the common base of the list rows.
 */
public abstract class BaseItemAdapter<T> extends ItemAdapter<T> {

    public BaseItemAdapter(View.OnClickListener listener) {
        super(listener);
    }
}
