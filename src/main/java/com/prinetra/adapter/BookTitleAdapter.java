/*
 * Shows books as grid_item_title tiles with a title and a cover loaded with the smallCover image
 * options. The RecyclerView.Adapter overrides just cast and delegate to createItemViewHolder and
 * bindViewHolder. Each tile's root view gets a BookTitleClickListener that forwards taps, with the
 * bound position, to the listener registered through setOnItemClickListener.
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

public class BookTitleAdapter extends RecyclerView.Adapter{

	private Context context;
	private List<Bean_Book> books;
	protected ImageLoader imageLoader;
	/**
	 * Null until set. BookTitleClickListener calls it without a check, so set it before tiles
	 * become clickable.
	 */
	BookTitleItemClickListener itemClickListener = null;
	
	
	public BookTitleAdapter(Context context, List<Bean_Book> books){
		this.context = context;
		this.books = books;
		imageLoader = ImageLoader.getInstance();
	}
	
	public void setOnItemClickListener(BookTitleItemClickListener listener){
		this.itemClickListener = listener;
	}
	 
	
	public BookTitleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.grid_item_title, parent, false);
        return new BookTitleViewHolder(this, view);
	}

	public void bindViewHolder(BookTitleViewHolder holder, final int position) {
		holder.title.setText(books.get(position).getBookname());
		imageLoader.displayImage(books.get(position).getImage(), holder.cover, ImageOptions.smallCover);	
		holder.itemView.setOnClickListener(new BookTitleClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		// books must not be null; the size of the caller's list is read directly.
		return books.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((BookTitleViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createItemViewHolder(parent, viewType);
	}
	
	
}
