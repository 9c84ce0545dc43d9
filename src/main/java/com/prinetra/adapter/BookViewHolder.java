/*
 * Caches one grid cell's cover, title, price and status views from item_book_grid, so
 * BookGridAdapter's onBindViewHolder can set them on each rebind without new lookups.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtano.app.R;

class BookViewHolder extends RecyclerView.ViewHolder {

	final BookGridAdapter adapter ;
	/**
	 * These fields are package-private and assigned only in the constructor; BookGridAdapter reads
	 * them directly.
	 */
	ImageView cover ;
	TextView titleView ;
	TextView priceView ;
	TextView statusView ;
	
	public BookViewHolder(BookGridAdapter adapter ,View itemView) {
		super(itemView);
		this.adapter = adapter ;
			com.zhy.autolayout.c.c.a(itemView);
		cover = (ImageView) itemView.findViewById(R.id.item_gridbook_v2_cover);
		titleView = (TextView) itemView.findViewById(R.id.item_gridbook_v2_title);
		priceView = (TextView) itemView.findViewById(R.id.item_gridbook_v2_price);
		statusView = (TextView) itemView.findViewById(R.id.item_gridbook_v2_status);
	}

}
