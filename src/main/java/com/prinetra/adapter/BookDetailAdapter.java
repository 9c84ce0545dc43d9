/*
 * Renders each Bean_Book as a front_cover_detail card with author, title, class name, formatted
 * word count, intro and cover image. onCreateViewHolder and onBindViewHolder only cast and
 * delegate to createItemViewHolder and bindViewHolder. Taps on the whole card go through a
 * BookDetailClickListener built per position, which calls the listener given to
 * setOnItemClickListener.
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

public class BookDetailAdapter extends RecyclerView.Adapter{

	private Context context;
	private List<Bean_Book> books;
	protected ImageLoader imageLoader;
	/**
	 * Stays null until setOnItemClickListener runs. BookDetailClickListener dereferences it
	 * without checking, so register a listener before cards can be tapped.
	 */
	BookDetailItemClickListener itemClickListener = null;
	
	public BookDetailAdapter(Context context, List<Bean_Book> books){
		this.context = context;
		this.books = books;
		imageLoader = ImageLoader.getInstance();
	}
	public void setOnItemClickListener(BookDetailItemClickListener listener){
		this.itemClickListener = listener;
	}
	
	public BookDetailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.front_cover_detail,parent, false);
        return new BookDetailViewHolder(this, view);
	}

	public void bindViewHolder(BookDetailViewHolder holder, final int position) {
		holder.author.setText(books.get(position).getAuthorname());
		holder.title.setText(books.get(position).getBookname());
		holder.className.setText(books.get(position).getClassname());
		holder.wordCount.setText(DisplayUtils.formatWordCount(books.get(position).getWordcount()));
		holder.intro.setText(books.get(position).getIntro());
		imageLoader.displayImage(books.get(position).getImage(), holder.cover, ImageOptions.cover);
		holder.itemView.setOnClickListener(new BookDetailClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		// Throws if books is null. The constructor keeps the caller's list reference, so callers
		// must notify the adapter after they change that list.
		return books.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((BookDetailViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		return createItemViewHolder(parent, viewType);
	}

}
