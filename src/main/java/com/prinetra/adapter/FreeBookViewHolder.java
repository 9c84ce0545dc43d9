/*
 * Caches the cover, title, price and tag views of one item_book_nocard_grid cell, looked up by id
 * once when FreeBookAdapter creates the holder, so binding only sets their contents.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtano.app.R;

class FreeBookViewHolder extends RecyclerView.ViewHolder {

	final FreeBookAdapter adapter ;
	ImageView cover ;
	TextView titleView ;
	TextView priceView ;
	/**
	 * Found under the status id; the adapter writes the fixed free tag text into it.
	 */
	TextView freeTagView ;

	public FreeBookViewHolder(FreeBookAdapter freeBookAdapter , View itemView) {
		super(itemView);
		this.adapter = freeBookAdapter ;
		cover = (ImageView) itemView.findViewById(R.id.item_bookgrid_nocard_cover);
		titleView = (TextView) itemView.findViewById(R.id.item_bookgrid_nocard_title);
		priceView = (TextView) itemView.findViewById(R.id.item_bookgrid_nocard_price);
		freeTagView = (TextView) itemView.findViewById(R.id.item_bookgrid_nocard_status);
	}

}
