/*
 * Binds a grid of free books. Each cell shows a fixed "限免" tag, the title, a struck-through price
 * followed by the ferriteNumbers string, and a cover loaded through the shared ImageLoader. A
 * click reports the view and position to the FreeBookItemListener set with setOnItemClickListener.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtano.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Bean_Book;

import java.util.List;

public class FreeBookAdapter extends RecyclerView.Adapter {

	protected ImageLoader imageLoader;
	private Context context;
	private List<Bean_Book> books ;
	/**
	 * Must be set before any cell is clicked, because FreeBookClickListener calls it without a
	 * null check.
	 */
	FreeBookItemListener clickListener = null ;
	
	public void setOnItemClickListener(FreeBookItemListener clickListener) {
		this.clickListener = clickListener;
	}

	public FreeBookAdapter(Context context , List<Bean_Book> books) {
		this.context = context;
		this.books = books ;
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getItemCount() {
		// The list passed to the constructor must not be null.
		return books.size();
	}
	
	public FreeBookViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_nocard_grid, parent, false);
		return new FreeBookViewHolder(this ,view);
	}
	
	public void bindViewHolder(final FreeBookViewHolder viewHolder,final int position){
		viewHolder.freeTagView.setText("限免");
		viewHolder.titleView.setText(books.get(position).getBookname());
		viewHolder.priceView.setText(books.get(position).getPrice()+context.getString(R.string.ferriteNumbers));
		viewHolder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Loads the cover asynchronously using the shared default options.
		imageLoader.displayImage(books.get(position).getImage(), viewHolder.cover,
				ImageOptions.defaultOptions);
		viewHolder.itemView.setOnClickListener(new FreeBookClickListener(this,position));
		
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder always returns a FreeBookViewHolder.
		bindViewHolder((FreeBookViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}


}
