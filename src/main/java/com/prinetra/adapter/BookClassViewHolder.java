/*
 * Looks up the two thumbnail images, the class name and the book count views of a class row once.
 * BookClassAdapter.bindViewHolder can then fill them on every rebind without searching the view
 * tree again.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookClassViewHolder extends RecyclerView.ViewHolder{

	final BookClassAdapter adapter;
	final ImageView cover1;
	final ImageView cover2;
	final TextView className;
	final TextView bookCount;
	
	public BookClassViewHolder(BookClassAdapter adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		cover1 = (ImageView)itemView.findViewById(R.id.class_thumb1);
		cover2 = (ImageView)itemView.findViewById(R.id.class_thumb2);
		className = (TextView)itemView.findViewById(R.id.class_name);
		bookCount = (TextView)itemView.findViewById(R.id.class_book_count);
	}
}
