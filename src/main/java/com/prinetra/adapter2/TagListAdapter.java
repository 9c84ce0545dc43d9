/*
 * Shows tagged books as list rows with a title, hot tag, tag list and cover. getView inflates the
 * row, caches its views in a TagListHolder tag and attaches the click listener to the whole row.
 * bindView fills the texts, loads the cover with ImageOptions.tagCover and tags the row with the
 * book, so the listener reads the book from the tapped row.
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
 * 标签书籍列表项，点击整行触发监听
 */

public class TagListAdapter extends BaseItemAdapter<Base_Bean> {

    /**
     * Holds the same listener that is passed to the base class, kept here for the row click.
     */
    View.OnClickListener clickListener;

    public TagListAdapter(final View.OnClickListener clickListener) {
        super(clickListener);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(Base_Bean bean, int i, View convertView, ViewGroup viewGroup) {
        convertView = inflate(R.layout.boloson_tag_list_item);
        TagListHolder holder = new TagListHolder(this);
        holder.title = (TextView) convertView.findViewById(R.id.book_list_title);
        holder.cover = (ImageView) convertView.findViewById(R.id.book_list_cover);
        holder.hotTag = (TextView) convertView.findViewById(R.id.book_list_hottag);
        holder.tags = (TextView) convertView.findViewById(R.id.book_list_tags);
        holder.row = convertView.findViewById(R.id.book_list_row);
        // Unlike the cover-click tag adapters, the whole row is the click target here.
        holder.row.setOnClickListener(clickListener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean bean, int i, View convertView) {
        TagListHolder holder = (TagListHolder) convertView.getTag();
        Bean_Book bookListBean = (Bean_Book) bean;
        holder.title.setText(bookListBean.getTitle());
        holder.hotTag.setText(bookListBean.getHottag());
        holder.tags.setText(bookListBean.getTags());
        String imageUrl = bookListBean.getImage();
        ImageLoader.display(imageUrl, holder.cover, ImageOptions.tagCover);
        // The row, not the cover, carries the book tag that the listener reads.
        holder.row.setTag(bookListBean);
    }
}
