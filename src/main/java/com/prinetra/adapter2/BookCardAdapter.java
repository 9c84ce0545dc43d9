/*
 * Turns Bean_Book items into card rows for a BaseItemAdapter list. getView inflates the card
 * layout, caches its child views in a BookCardHolder stored as the view's tag, and wires the row
 * to the shared click listener. bindView reads that holder back and fills it from one book. It
 * also tags the row with that book, so the click listener can read the book from the clicked view.
 * layoutMode decides what the category label shows.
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
 * 书籍列表项（卡片样式），layoutMode 为 1 时显示连载状态
 */

public class BookCardAdapter extends BaseItemAdapter<Base_Bean> {
    /**
     * Only compared with 1: value 1 binds the serial-status label into the category view, and any
     * other value shows the level text there.
     */
    int layoutMode;

    public BookCardAdapter(View.OnClickListener listener, int layoutMode) {
        super(listener);
        this.layoutMode = layoutMode;
    }

    @Override
    public View getView(Base_Bean bean, int i, View convertView, ViewGroup viewGroup) {
        // A new layout is inflated on every call, and the passed-in convertView is replaced rather
        // than reused.
        convertView = inflate(R.layout.booklist_new_style_booklist_item_cardview);
        BookCardHolder holder = new BookCardHolder(this);
        holder.cover = (ImageView) convertView.findViewById(R.id.book_cover);
        holder.title = (TextView) convertView.findViewById(R.id.book_title);
        holder.intro = (TextView) convertView.findViewById(R.id.book_intro);
        holder.author = (TextView) convertView.findViewById(R.id.book_author);
        holder.hiddenTag = (TextView) convertView.findViewById(R.id.book_tag);
        // Hidden once here; bindView still writes text to it, and that text stays invisible.
        holder.hiddenTag.setVisibility(View.GONE);
        holder.category = (TextView) convertView.findViewById(R.id.book_category);
        holder.wordCount = (TextView) convertView.findViewById(R.id.book_wordcount);
        holder.avatar = (ImageView) convertView.findViewById(R.id.author_avatar);
        holder.rowView = convertView.findViewById(R.id.row);
        holder.rowView.setOnClickListener(listener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean bean, int i, View convertView) {
        // Any item in the list that is not a Bean_Book makes this cast throw ClassCastException.
        Bean_Book book = (Bean_Book) bean;
        // Relies on getView having stored a BookCardHolder as the tag; a view built by another
        // adapter fails this cast.
        BookCardHolder holder = (BookCardHolder) convertView.getTag();
        ImageLoader.display(book.getBookimage(), holder.cover,
                ImageOptions.cover);
        ImageLoader.display(DisplayUtils.avatarUrl(book.getAuthorid()), holder.avatar,
                ImageOptions.avatar);
        setText(holder.title, book.getBookname());
        // The intro falls back in order: one-line intro, then full book intro, then the
        // construction string. TextUtils.isEmpty treats null and "" alike. For example, an empty
        // one-line intro and a book intro of "abc" give "abc".
        if (!TextUtils.isEmpty(book.getOnewordintro())) {
            setText(holder.intro, book.getOnewordintro());
        } else if (!TextUtils.isEmpty(book.getBookintro())) {
            setText(holder.intro, book.getBookintro());
        } else {
            setText(holder.intro, StringResources.getString(R.string.construction));
        }
        setText(holder.author, book.getAuthorname());
        setText(holder.hiddenTag, DisplayUtils.levelIconRes(book.getNovelclass()) + " · ");
        if (layoutMode == 1) {
            DisplayUtils.bindCountLabel(book.getIslianzai(), holder.category);
        } else {
            setText(holder.category, DisplayUtils.levelIconRes(book.getNovelclass()) + " · ");
        }
        setText(holder.wordCount, DisplayUtils.formatWordCount(book.getContentbyte()));
        // The click listener reads this tag to learn which book was tapped.
        holder.rowView.setTag(book);
    }
}
