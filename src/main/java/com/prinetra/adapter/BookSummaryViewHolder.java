/*
 * Caches the cover, title, word count and status views of a grid_view_item cell. The status view
 * shows the combined serial-status and class text that BookSummaryAdapter.bindViewHolder builds.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookSummaryViewHolder extends RecyclerView.ViewHolder{

	final BookSummaryAdapter adapter;
	final ImageView cover;
	final TextView title;
	final TextView wordCount;
	final TextView statusAndClass;

	
	public BookSummaryViewHolder(BookSummaryAdapter adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		cover = (ImageView) itemView.findViewById(R.id.cover_summary);
		title = (TextView) itemView.findViewById(R.id.summary_title);
		wordCount = (TextView) itemView.findViewById(R.id.summary_word_count);
		statusAndClass = (TextView) itemView.findViewById(R.id.summary_status);
	}
}
