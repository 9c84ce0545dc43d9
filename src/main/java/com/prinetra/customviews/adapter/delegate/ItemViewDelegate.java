/*
 * Contract for one row type: its layout, whether it handles a given item and position, and how it
 * binds that item into a ViewHolder.
 */
package com.prinetra.customviews.adapter.delegate;

import com.prinetra.customviews.adapter.ViewHolder;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T t, int position);
}
