/*
 * Lists categories taken from a Bean_Book list. Each row shows the class name, a novel count
 * followed by a string resource, and two cover thumbnails. The constructor gets an analytics
 * object from the context. CategoryClickListener calls trackCategoryAccess with the category name
 * before it opens that category, so each tap records one event.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.a.a.f_2;
import com.prinetra.commont.bean.Bean_Book;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	int selectedPosition = -1;
	com.facebook.a.t analytics;

	private CategoryEventListener listener = null;
	List<Bean_Book> books;
	Context context;

	public CategoryAdapter(List<Bean_Book> books, Context context){
		this.books = books;
		this.context = context;
		//Facebook事件记录器，用于统计分类访问
		analytics = com.facebook.a.t.a(context);
		
	}



	/**
	 * Puts the given name under the key "type" and hands it, with the event name access_fenlei, to
	 * the analytics object.
	 */
	public void trackCategoryAccess(String type){
		Bundle params = new Bundle();
		params.putString("type", type);
		analytics.a("access_fenlei",params);
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows.
		if (books != null) {
			return books.size();
		}
		return 0;
	}

	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
		//根据数据源获得数据
		
		viewHolder.className.setText(books.get(position).getClassname());
		// The count and the resource text are simply concatenated, with no separator added.
		viewHolder.novelCount.setText(books.get(position).getNovelcounts()+context.getString(R.string.books_read_progress));
		f_2.b(context).a(books.get(position).getImage1()).a(R.drawable.xs_loadbg).a(viewHolder.cover1);
		f_2.b(context).a(books.get(position).getImage2()).a(R.drawable.xs_loadbg).a(viewHolder.cover2);
		viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		
		return new CategoryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.ftt, parent, false));
	}

}
