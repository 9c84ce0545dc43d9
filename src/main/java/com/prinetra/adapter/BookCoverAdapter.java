/*
 * Shows book covers with titles in a RecyclerView, reading directly from the caller's list without
 * copying it. Each bind loads the cover through the shared ImageLoader with the book cover
 * options. It also attaches a BookCoverClickListener for that position, which calls the callback
 * stored by setListener.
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

public class BookCoverAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<Bean_Book>books;
    protected ImageLoader imageLoader;
    BookCoverClickCallback listener=null;
    public BookCoverAdapter(Context context,List<Bean_Book>books)
    {
        this.context=context;
        this.books=books;
        imageLoader=ImageLoader.getInstance();
    }

    public BookCoverViewHolder createHolder(ViewGroup parent, int viewType) {
        //加载Item的布局
        View view=LayoutInflater.from(context).inflate(R.layout.item_bookcover,parent,false);

        return new BookCoverViewHolder(this,view);
    }

    public void setListener(BookCoverClickCallback listener)
    {
        this.listener=listener;
    }

    public void bindHolder(BookCoverViewHolder holder, int position) {
        //设置数据
        imageLoader.displayImage(books.get(position).getImage(),holder.coverView, ImageOptions.bookCoverOptions);
        holder.titleView.setText(books.get(position).getBookname());

        // Replacing the listener on every bind lets a recycled holder report its new position.
        holder.itemView.setOnClickListener(new BookCoverClickListener(this,position));
    }
    @Override
    public int getItemCount() {
        // The list must be non-null, because there is no null check here.
        return books.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns createHolder's BookCoverViewHolder.
        bindHolder((BookCoverViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
