/*
 * Shows tagged books as grid cells with a title, hot tag, tag list and cover. getView inflates the
 * grid cell, caches its views in a TagGridHolder tag and attaches the click listener to the cover
 * only. bindView fills the texts, loads the cover with ImageOptions.tagCover and tags the cover
 * with the book, so the listener reads the book from the tapped cover.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

/**
 * 标签书籍网格项，点击封面触发监听
 */

public class TagGridAdapter extends BaseItemAdapter<Base_Bean> {
    /**
     * Holds the same listener that is passed to the base class, kept here for the cover click.
     */
    View.OnClickListener clickListener;

    public TagGridAdapter(final View.OnClickListener clickListener) {
        super(clickListener);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(Base_Bean bean, int i, View convertView, ViewGroup viewGroup) {
        convertView = inflate(R.layout.boloson_tag_grid_item);
        TagGridHolder holder = new TagGridHolder(this);
        holder.title = (TextView) convertView.findViewById(R.id.book_grid_title);
        holder.cover = (ImageView) convertView.findViewById(R.id.book_grid_cover);
        holder.hotTag = (TextView) convertView.findViewById(R.id.book_grid_hottag);
        holder.tags = (TextView) convertView.findViewById(R.id.book_grid_tags);
        // The row view is looked up but gets no listener in this class.
        holder.row = convertView.findViewById(R.id.book_grid_row);
        holder.cover.setOnClickListener(clickListener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean bean, int i, View convertView) {
        TagGridHolder holder = (TagGridHolder) convertView.getTag();
        Bean_Book bookListBean = (Bean_Book) bean;
        holder.title.setText(bookListBean.getTitle());
        holder.hotTag.setText(bookListBean.getHottag());
        holder.tags.setText(bookListBean.getTags());
        String imageUrl = bookListBean.getImage();
        ImageLoader.display(imageUrl, holder.cover, ImageOptions.tagCover);
        // The cover is both the click target and the carrier of the book tag.
        holder.cover.setTag(bookListBean);
    }
}
