/*
 * Shows one row per class entry from a Bean_Book list, inflating draw_classes_listview_item and
 * filling two cover thumbnails, the class name and its book count. The RecyclerView overrides only
 * cast and delegate to createItemViewHolder and bindViewHolder. Each bound row gets a
 * BookClassClickListener that reads context, books and itemClickListener directly from this
 * adapter.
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

import java.util.List;

public class BookClassAdapter extends RecyclerView.Adapter {

	protected ImageLoader imageLoader;
	Context context;
	List<Bean_Book> books;
	/**
	 * Typed as the summary listener interface. BookClassClickListener calls it after opening the
	 * tag list, so it must be set before a row is tapped.
	 */
	BookSummaryItemClickListener itemClickListener = null;

	
	public BookClassAdapter(Context context, List<Bean_Book> books){
		this.context = context;
		this.books = books;
		imageLoader = ImageLoader.getInstance();
	}
	public void setOnItemClickListener(BookSummaryItemClickListener listener){
		this.itemClickListener = listener;
	}
	
	public BookClassViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.draw_classes_listview_item, parent, false);
        return new BookClassViewHolder(this, view);
	}

	public void bindViewHolder(BookClassViewHolder holder, final int position) {
		imageLoader.displayImage(books.get(position).getImage1(), holder.cover1, ImageOptions.cover);
		imageLoader.displayImage(books.get(position).getImage2(), holder.cover2, ImageOptions.cover);
		holder.className.setText(books.get(position).getClassname());
		holder.bookCount.setText(books.get(position).getBooknums());
		holder.itemView.setOnClickListener(new BookClassClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		// books must be non-null here, unlike BookCardAdapter, which returns zero for a null list.
		return books.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((BookClassViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createItemViewHolder(parent, viewType);
	}

}
