/*
 * Maps delegates to view type numbers and dispatches type lookup and binding to a delegate that
 * claims the item. Types are assigned in add order, starting at 0. getItemViewType and
 * getItemViewDelegate scan from the most recently added delegate backwards, while convert scans
 * from the oldest forward. All three throw IllegalArgumentException when no delegate matches.
 */
package com.prinetra.customviews.adapter.delegate;

import android.support.v4.util.SparseArrayCompat;

import com.prinetra.customviews.adapter.ViewHolder;

public class ItemViewDelegateManager<T>
{
    SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat();

    public int getItemViewTypeCount()
    {
        return delegates.size();
    }

    public int getItemViewType(T item, int position)
    {
        int delegatesCount = delegates.size();
        for (int i = delegatesCount - 1; i >= 0; i--)
        {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position))
            {
                // Keys equal indices, so the returned type is also i.
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate)
    {
        // The new type is the current size, so types stay contiguous: adding three delegates gives
        // 0, 1 and 2. A null delegate is ignored and uses up no number.
        int viewType = delegates.size();
        if (delegate != null)
        {
            delegates.put(viewType, delegate);
        }
        return this;
    }



    public void convert(ViewHolder holder, T item, int position)
    {
        int delegatesCount = delegates.size();
        for (int i = 0; i < delegatesCount; i++)
        {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);

            if (delegate.isForViewType(item, position))
            {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate getItemViewDelegate(T item, int position){
        int delegatesCount = delegates.size();
        for (int i = delegatesCount - 1; i >= 0; i--){
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)){
                return delegate;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

}
