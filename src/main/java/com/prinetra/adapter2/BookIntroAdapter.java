/*
 * Builds book card rows on the same card layout, always showing serial status. getView inflates
 * the card, caches its views in a BookIntroHolder set as the view's tag, and hooks the row to the
 * click listener. bindView reads the holder back, fills it from a Bean_Book and tags the row with
 * that book, so the listener can recover the book from the clicked view.
 */
package com.prinetra.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.mainapp.R;
import com.prinetra.reader.display.DisplayUtils;

import org.elrivex.mini.ui.BaseItemAdapter;

/**
 * 书籍列表项（卡片样式），简介依次取一句话简介、书籍简介、简介
 */

public class BookIntroAdapter extends BaseItemAdapter<Base_Bean> {

    public BookIntroAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean bean, int i, View convertView, ViewGroup viewGroup) {
        convertView = inflate(R.layout.booklist_new_style_booklist_item_cardview);
        BookIntroHolder holder = new BookIntroHolder(this);
        holder.cover = (ImageView) convertView.findViewById(R.id.book_cover);
        holder.title = (TextView) convertView.findViewById(R.id.book_title);
        holder.intro = (TextView) convertView.findViewById(R.id.book_intro);
        holder.author = (TextView) convertView.findViewById(R.id.book_author);
        // Here book_tag holds the level text and book_category holds the serial status.
        holder.category = (TextView) convertView.findViewById(R.id.book_tag);
        holder.serialStatus = (TextView) convertView.findViewById(R.id.book_category);
        holder.wordCount = (TextView) convertView.findViewById(R.id.book_wordcount);
        holder.avatar = (ImageView) convertView.findViewById(R.id.author_avatar);
        holder.rowView = convertView.findViewById(R.id.row);
        holder.rowView.setOnClickListener(listener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean bean, int i, View convertView) {
        // Any item that is not a Bean_Book fails this cast.
        Bean_Book book = (Bean_Book) bean;
        BookIntroHolder holder = (BookIntroHolder) convertView.getTag();
        ImageLoader.display(book.getBookimage(), holder.cover,
                ImageOptions.cover);
        ImageLoader.display(DisplayUtils.avatarUrl(book.getAuthorid()), holder.avatar,
                ImageOptions.avatar);
        setText(holder.title, book.getBookname());
        // The intro tries three fields before the construction string: one-line intro, then book
        // intro, then intro. Null and "" both count as missing. For example, if only intro is "x",
        // the card shows "x".
        if (!TextUtils.isEmpty(book.getOnewordintro())) {
            setText(holder.intro, book.getOnewordintro());
        } else if (!TextUtils.isEmpty(book.getBookintro())) {
            setText(holder.intro, book.getBookintro());
        } else if (!TextUtils.isEmpty(book.getIntro())) {
            setText(holder.intro, book.getIntro());
        } else {
            setText(holder.intro, StringResources.getString(R.string.construction));
        }
        setText(holder.author, book.getAuthorname());
        // Whatever levelIconRes returns is turned into text with " · " appended.
        setText(holder.category, DisplayUtils.levelIconRes(book.getNovelclass()) + " · ");
        DisplayUtils.bindCountLabel(book.getIslianzai(), holder.serialStatus);
        setText(holder.wordCount, DisplayUtils.formatWordCount(book.getContentbyte()));
        // Lets the row's click listener read the book back through getTag.
        holder.rowView.setTag(book);
    }
}
