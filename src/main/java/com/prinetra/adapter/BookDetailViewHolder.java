/*
 * Caches the cover, title, author, class name, word count and intro views of a front_cover_detail
 * card, each found once by id when the holder is created. BookDetailAdapter.bindViewHolder writes
 * straight into these fields every time the holder is reused for another position.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookDetailViewHolder extends RecyclerView.ViewHolder{

	final BookDetailAdapter adapter;
	final ImageView cover;
	final TextView title;
	final TextView author;
	final TextView className;
	final TextView wordCount;
	final TextView intro;
	
	
	public BookDetailViewHolder(BookDetailAdapter adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		cover = (ImageView) itemView.findViewById(R.id.cover_detail);
		title = (TextView) itemView.findViewById(R.id.detail_title);
		author = (TextView) itemView.findViewById(R.id.detail_author);
		className = (TextView) itemView.findViewById(R.id.detail_class_name);
		wordCount = (TextView) itemView.findViewById(R.id.detail_word_count);
		intro = (TextView) itemView.findViewById(R.id.detail_intro);
	}
}
