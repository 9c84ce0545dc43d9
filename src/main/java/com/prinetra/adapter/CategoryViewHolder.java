/*
 * Finds the two thumbnail images, the category name view and the book count view of an ftt row.
 * CategoryAdapter fills them on each bind and sets the row's click listener on itemView.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder extends RecyclerView.ViewHolder{

	final CategoryAdapter adapter;
	ImageView cover1;
	ImageView cover2;
	TextView className;
	TextView novelCount;
	public CategoryViewHolder(CategoryAdapter adapter,View itemView){
		super(itemView);
		this.adapter = adapter;
		com.zhy.autolayout.c.c.a(itemView);
		cover1 = (ImageView)itemView.findViewById(R.id.category_thumb1);
		cover2 = (ImageView)itemView.findViewById(R.id.category_thumb2);
		className = (TextView)itemView.findViewById(R.id.category_name);
		novelCount = (TextView)itemView.findViewById(R.id.category_book_count);
	}
}
