/*
 * Shows books as small grid_item_title2 tiles with just a title and a cover loaded with the
 * smallCover image options. The RecyclerView overrides cast and delegate to createItemViewHolder
 * and bindViewHolder. Each bound tile's whole view gets a BookGridClickListener that calls the
 * listener set through setOnItemClickListener.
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

public class BookGridAdapter2 extends RecyclerView.Adapter{

	private Context context;
	private List<Bean_Book> books;
	protected ImageLoader imageLoader;
	/**
	 * Must be set before a tile is tapped, because BookGridClickListener calls it with no null
	 * check.
	 */
	BookGridItemClickListener itemClickListener = null;
	
	
	public BookGridAdapter2(Context context, List<Bean_Book> books){
		this.context = context;
		this.books = books;
		imageLoader = ImageLoader.getInstance();
	}
	
	public void setOnItemClickListener(BookGridItemClickListener listener){
		this.itemClickListener = listener;
	}
	 
	
	public BookGridViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.grid_item_title2, parent, false);
        return new BookGridViewHolder(this, view);
	}

	public void bindViewHolder(BookGridViewHolder holder, final int position) {
		holder.title.setText(books.get(position).getBookname());
		imageLoader.displayImage(books.get(position).getImage(), holder.cover, ImageOptions.smallCover);	
		holder.itemView.setOnClickListener(new BookGridClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		// A null books list throws here; unlike BookCardAdapter, there is no zero fallback.
		return books.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((BookGridViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createItemViewHolder(parent, viewType);
	}
	
	
}
