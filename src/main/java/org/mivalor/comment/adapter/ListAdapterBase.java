package org.mivalor.comment.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import org.elrivex.mini.fragment.PullListFragment;

/**
 * Base of the list screens' adapters: keeps the Activity that hosts the list (handed on to the row
 * adapters) and the paged list fragment the adapter is bound to.
 */
public abstract class ListAdapterBase<T> extends BaseAdapter {

    protected Activity activity;

    /** The paged list this adapter serves; set by PullListFragment.bindList, null otherwise. */
    protected PullListFragment<T> fragment;

    public ListAdapterBase(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(PullListFragment<T> fragment) {
        this.fragment = fragment;
    }
}
