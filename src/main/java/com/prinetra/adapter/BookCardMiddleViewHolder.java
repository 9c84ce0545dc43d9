/*
 * Caches the title, cover and author views of a grid_item_card1 cell, which BookCardAdapter uses
 * for view type 1 (neither first nor last column). Author is set to GONE here, so its bound text
 * never shows.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookCardMiddleViewHolder extends RecyclerView.ViewHolder{

	final BookCardAdapter adapter;
	public ImageView cover;
	public TextView title;
	public TextView author;
	
	public BookCardMiddleViewHolder(BookCardAdapter adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		com.zhy.autolayout.c.c.a(itemView);
		title = (TextView) itemView.findViewById(R.id.grid_item_card_titleView);
		cover = (ImageView) itemView.findViewById(R.id.grid_item_card_imageView);
		author = (TextView) itemView.findViewById(R.id.grid_item_card_author);
		author.setVisibility(View.GONE);
	}


}
