/*
 * Fills grid_view_item cells with a book's title, a combined status-and-class line, its formatted
 * word count and its cover. The RecyclerView overrides delegate creation and binding to
 * createItemViewHolder and bindViewHolder, which cast back to BookSummaryViewHolder. Taps on the
 * whole cell reach the listener from setOnItemClickListener through a BookSummaryClickListener
 * that holds the bound position.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.reader.display.DisplayUtils;

import java.util.List;

public class BookSummaryAdapter extends RecyclerView.Adapter{

	private Context context;
	private List<Bean_Book> books;
	protected ImageLoader imageLoader;
	/**
	 * Must be set before any cell is tapped, since the click path calls it unchecked.
	 */
	BookSummaryItemClickListener itemClickListener = null;
	
	public BookSummaryAdapter(Context context, List<Bean_Book> books){
		this.context = context;
		this.books = books;
		imageLoader = ImageLoader.getInstance();
	}
	public void setOnItemClickListener(BookSummaryItemClickListener listener){
		this.itemClickListener = listener;
	}
	
	public BookSummaryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.grid_view_item, parent, false);
        return new BookSummaryViewHolder(this, view);
	}

	public void bindViewHolder(BookSummaryViewHolder holder, final int position) {
		holder.title.setText(books.get(position).getBookname());
		// Status and class share one TextView joined by " · ", so an isserial value S and class C
		// display as "S · C".
		holder.statusAndClass.setText(books.get(position).getIsserial() + " · " + books.get(position).getClassname());
		holder.wordCount.setText(DisplayUtils.formatWordCount(books.get(position).getWordcount()));
		imageLoader.displayImage(books.get(position).getImage(), holder.cover, ImageOptions.cover);
		holder.itemView.setOnClickListener(new BookSummaryClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return books.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((BookSummaryViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		return createItemViewHolder(parent, viewType);
	}

}
