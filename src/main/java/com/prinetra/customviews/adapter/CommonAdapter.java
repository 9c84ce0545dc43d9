/*
 * Base adapter for lists whose rows all use one layout. It registers a single delegate that
 * accepts every item and passes each row back to the subclass's convertItem.
 */
package com.prinetra.customviews.adapter;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends
        DelegateAdapter<T> {
    public CommonAdapter(Context context, final int layoutId,List<T> data)
    {
        super(context,data);

        addItemViewDelegate(new LayoutItemDelegate(this,layoutId));
    }



    @Override
    protected abstract void convertItem(ViewHolder helper, T item, int position);


}
