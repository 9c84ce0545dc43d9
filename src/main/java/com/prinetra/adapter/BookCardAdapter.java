/*
 * Binds a list of Bean_Book to a RecyclerView grid whose cells use one of three layouts, chosen by
 * column. getItemViewType maps position modulo spanCount to type 0, 1 or 2. onCreateViewHolder
 * inflates the matching layout into the Left, Middle or Right holder, and onBindViewHolder casts
 * back by that same type to fill title, author and cover. Each bound cover gets a per-position
 * listener that forwards taps to the itemClickListener given to setOnItemClickListener, so that
 * must be set before any cover is tapped.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Bean_Book;

import java.util.List;

public class BookCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	/**
	 * Null is allowed; getItemCount then reports zero rows instead of failing.
	 */
	public List<Bean_Book> books = null;
	int spanCount = 3;//网格布局每行列数
	BookCardItemClickListener itemClickListener = null;
	protected ImageLoader imageLoader;

	
	public BookCardAdapter(List<Bean_Book> books){
		this.books = books;
		imageLoader = ImageLoader.getInstance();
	}

	public void setOnItemClickListener(BookCardItemClickListener listener){//细微的Item触发器
		this.itemClickListener = listener;
	}

	@Override
	public int getItemCount() {
		if (books != null) {
			return books.size();
		}
		return 0;
	}
	@Override//区别不同的视图（实际切换的视图）
    public int getItemViewType(int position) {

		//0,1,2（start,center,end）
		if (position % spanCount == 0) {
			return 0;//网格布局左
		} else if (position % spanCount == spanCount-1) {
			return 2;//网格布局右
		} else {
			return 1;//中间
		}
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {//视图布局样式绑定view
		// Switching on the holder's own type, not recomputing it from position, keeps each cast in
		// step with the layout onCreateViewHolder inflated.
		switch(holder.getItemViewType()) {
		case 0:
			BookCardLeftViewHolder holder1 = (BookCardLeftViewHolder) holder;
			holder1.title.setText(books.get(position).getBookname());
			holder1.author.setText(books.get(position).getAuthorname());
			imageLoader.displayImage(books.get(position).getImage(), holder1.cover, ImageOptions.cover);	
			// Only the cover is clickable, not the whole cell, and the listener keeps the position
			// as it was at bind time.
			holder1.cover.setOnClickListener(new FirstTypeClickListener(this, position));
			break;
		case 1:
			BookCardMiddleViewHolder holder2 = (BookCardMiddleViewHolder) holder;
			holder2.title.setText(books.get(position).getBookname());
			holder2.author.setText(books.get(position).getAuthorname());
			imageLoader.displayImage(books.get(position).getImage(), holder2.cover, ImageOptions.cover);	
			holder2.cover.setOnClickListener(new MiddleTypeClickListener(this, position));
			break;
			
		case 2:
			BookCardRightViewHolder holder3 = (BookCardRightViewHolder) holder;
			holder3.title.setText(books.get(position).getBookname());
			holder3.author.setText(books.get(position).getAuthorname());
			imageLoader.displayImage(books.get(position).getImage(), holder3.cover, ImageOptions.cover);	
			holder3.cover.setOnClickListener(new LastTypeClickListener(this, position));
			break;
		}
		
	}
	
	//区别以及绑定样式解决
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
		case 0:
			holder = new BookCardLeftViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_card, parent, false));
			break;
		case 1:
			holder = new BookCardMiddleViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_card1, parent, false));
			break;
		case 2:
			holder = new BookCardRightViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_card2, parent, false));
		}
		// A viewType other than 0, 1 or 2 leaves holder null here.
		return holder;
	}

}
