/*
 * Delegate that gives every item the same layout and routes binding back to the owning
 * CommonAdapter's convertItem.
 */
package com.prinetra.customviews.adapter;

import com.prinetra.customviews.adapter.delegate.ItemViewDelegate;

class LayoutItemDelegate implements ItemViewDelegate
{
	final CommonAdapter adapter;
	final int layoutId;

	LayoutItemDelegate(CommonAdapter adapter, final int layoutId)
	{
		this.adapter = adapter;
		this.layoutId = layoutId;
	}

	@Override
	public int getItemViewLayoutId()
	{
		return layoutId;
	}

	@Override
	public boolean isForViewType(Object item, int position)
	{
		// Returning true makes this delegate accept any item at any position.
		return true;
	}

	@Override
	public void convert(ViewHolder holder, Object item, int position)
	{
		adapter.convertItem(holder, item, position);
	}
}
