/*
 * Caches the title, cover and author views of a grid_item_card2 cell for BookCardAdapter view type
 * 2, the last column of each row. As in the other card holders, author starts hidden.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookCardRightViewHolder extends RecyclerView.ViewHolder{

	final BookCardAdapter adapter;
	public ImageView cover;
	public TextView title;
	public TextView author;
	
	public BookCardRightViewHolder(BookCardAdapter adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		com.zhy.autolayout.c.c.a(itemView);
		title = (TextView) itemView.findViewById(R.id.grid_item_card_titleView);
		cover = (ImageView) itemView.findViewById(R.id.grid_item_card_imageView);
		author = (TextView) itemView.findViewById(R.id.grid_item_card_author);
		author.setVisibility(View.GONE);
	}


}
