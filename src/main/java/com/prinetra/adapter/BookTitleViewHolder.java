/*
 * Holds the cover and title views of a grid_item_title tile, found by id once when
 * BookTitleAdapter creates the holder and reused on every rebind.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookTitleViewHolder extends RecyclerView.ViewHolder{

	final BookTitleAdapter adapter;
	final ImageView cover;
	final TextView title;
	
	public BookTitleViewHolder(BookTitleAdapter adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		cover = (ImageView) itemView.findViewById(R.id.grid_item_title_imageView);
		title = (TextView) itemView.findViewById(R.id.grid_item_title_textView2);
	} 
}
