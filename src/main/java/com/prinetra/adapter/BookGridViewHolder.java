/*
 * Holds the cover and title views of a grid_item_title2 tile, looked up by id once so
 * BookGridAdapter2 can rebind them without repeated searches.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookGridViewHolder extends RecyclerView.ViewHolder{

	final BookGridAdapter2 adapter;
	final ImageView cover;
	final TextView title;
	
	public BookGridViewHolder(BookGridAdapter2 adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		cover = (ImageView) itemView.findViewById(R.id.grid_item_card_imageView2);
		title = (TextView) itemView.findViewById(R.id.grid_item_card_titleView2);
	} 
}
