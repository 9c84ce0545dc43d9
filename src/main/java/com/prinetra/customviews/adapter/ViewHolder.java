/*
 * Wraps one inflated row view and caches its child views by id, so repeated binds of a recycled
 * row skip findViewById. The holder tags itself onto the row view, which is how DelegateAdapter
 * finds it again; that adapter writes position and layoutId.
 */
package com.prinetra.customviews.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

	private SparseArray<View> views;
	private View convertView;
	protected int position;
	protected int layoutId;
	private Context context;


    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
	      this.context=context;
		this.convertView=itemView;
		this.position=position;
		views=new SparseArray<View>();
		convertView.setTag(this);
	}

	
	public View getConvertView()
	{
		return convertView;
	}


	/**
	 * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
	 * the caller's assignment. An id that is not found is cached as null and looked up again on
	 * the next call.
	 */
	public <T extends View> T getView(int viewId)
	{
		View view = views.get(viewId);
		if (view == null)
		{
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}




	public ViewHolder setText2(int viewId,String text){
		TextView textView = getView(viewId);
		textView.setText(text);
		return this;
	}

	public ViewHolder setVisible(int viewId,boolean visible){
		View view = getView(viewId);
		// Hidden views use GONE, so they take no layout space.
		view.setVisibility(visible?View.VISIBLE:View.GONE);
		return this;
	}


       
}
