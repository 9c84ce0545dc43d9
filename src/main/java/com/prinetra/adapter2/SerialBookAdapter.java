/*
 * Builds book card rows that show category and serial status, reading different Bean_Book fields
 * from the other card adapters. getView inflates the card, caches its views in a SerialBookHolder
 * tag and gives the row the click listener. bindView fills the holder: cover from getImage,
 * category from classname, word count from getWordcount. It also tags the row with the book so the
 * listener can read it from the clicked view.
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
 * 书籍列表项（卡片样式，含连载状态）
 */

public class SerialBookAdapter extends BaseItemAdapter<Base_Bean> {

    public SerialBookAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean bean, int i, View convertView, ViewGroup viewGroup) {
        convertView = inflate(R.layout.booklist_new_style_booklist_item_cardview);
        SerialBookHolder holder = new SerialBookHolder(this);
        holder.cover = (ImageView) convertView.findViewById(R.id.book_cover);
        holder.title = (TextView) convertView.findViewById(R.id.book_title);
        holder.intro = (TextView) convertView.findViewById(R.id.book_intro);
        holder.author = (TextView) convertView.findViewById(R.id.book_author);
        holder.category = (TextView) convertView.findViewById(R.id.book_tag);
        // book_tag is the category label and book_category is the serial-status label.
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
        SerialBookHolder holder = (SerialBookHolder) convertView.getTag();
        // The cover URL comes from getImage, while the other card adapters use getBookimage.
        ImageLoader.display(book.getImage(), holder.cover,
                ImageOptions.cover);
        ImageLoader.display(DisplayUtils.avatarUrl(book.getAuthorid()), holder.avatar,
                ImageOptions.avatar);
        setText(holder.title, book.getBookname());
        // The intro falls back in order: intro, then book intro, then the construction string;
        // null and "" both count as missing.
        if (!TextUtils.isEmpty(book.getIntro())) {
            setText(holder.intro, book.getIntro());
        } else if (!TextUtils.isEmpty(book.getBookintro())) {
            setText(holder.intro, book.getBookintro());
        } else {
            setText(holder.intro, StringResources.getString(R.string.construction));
        }
        setText(holder.author, book.getAuthorname());
        setText(holder.category, book.getClassname());
        DisplayUtils.bindGenderView(book.getIsserial(), holder.serialStatus);
        // This setText runs after bindGenderView, so the isserial value is the last text written
        // to the label.
        setText(holder.serialStatus, book.getIsserial());
        setText(holder.wordCount, DisplayUtils.formatWordCount(book.getWordcount()));
        // The click listener reads this tag to find the tapped book.
        holder.rowView.setTag(book);
    }
}
