/*
 * Holds the title, cover and author views of a grid_item_card cell for the leftmost column of
 * BookCardAdapter. Author is hidden here at creation, so the author text bound later never shows.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookCardLeftViewHolder extends RecyclerView.ViewHolder{

	final BookCardAdapter adapter;
	public ImageView cover;
	public TextView title;
	public TextView author;
	
	public BookCardLeftViewHolder(BookCardAdapter adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		com.zhy.autolayout.c.c.a(itemView);//根据分辨率os来缩放体积大小
		title = (TextView) itemView.findViewById(R.id.grid_item_card_titleView);
		cover = (ImageView) itemView.findViewById(R.id.grid_item_card_imageView);
		author = (TextView) itemView.findViewById(R.id.grid_item_card_author);
		author.setVisibility(View.GONE);
	}

}
