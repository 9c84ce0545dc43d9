/*
 * Builds bookshelf rows that show a book's cover, author, reading progress and latest-update line.
 * getView inflates the row, caches its views in a ShelfBookHolder tag, and gives the same click
 * listener to both the row and its remove button. bindView tags both with the book, so the
 * listener can tell a remove tap from an open tap only by which view it receives. Reading progress
 * comes from the shelf record found through BookShelfStore, with its chapter list read through
 * ChapterCache.
 */
package com.prinetra.adapter2;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.mainapp.R;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.display.DisplayUtils;

import org.elrivex.mini.ui.BaseItemAdapter;
import org.elrivex.mini.util.TimeFormatter;

/**
 * 书架书籍列表项：阅读进度、更新信息和移除按钮
 */

public class ShelfBookAdapter extends BaseItemAdapter<Base_Bean> {
    public ShelfBookAdapter(View.OnClickListener listener) {
        super(listener);

    }

    @Override
    public View getView(Base_Bean bean, int i, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.shelf_book_item);
        ShelfBookHolder holder = new ShelfBookHolder(this);
        holder.rowView = convertView.findViewById(R.id.row);
        holder.rowView.setOnClickListener(listener);

        holder.removeView = convertView.findViewById(R.id.removeView);
        // Shares the row's listener, so that listener must check the view it gets, for example its
        // id, to tell remove from open.
        holder.removeView.setOnClickListener(listener);

        holder.coverFrame = (ImageView) convertView.findViewById(R.id.book_cover_frame);

        holder.cover = (ImageView) convertView.findViewById(R.id.book_cover);
        holder.title = (TextView) convertView.findViewById(R.id.book_title);
        holder.author = (TextView) convertView.findViewById(R.id.book_intro);
        holder.lastUpdate = (TextView) convertView.findViewById(R.id.last_update_time);
        holder.updateBadge = (TextView) convertView.findViewById(R.id.update_badge);
        holder.progress = (TextView) convertView.findViewById(R.id.book_progress);
        holder.avatar = (ImageView) convertView.findViewById(R.id.author_avatar);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean bean, int i, View convertView) {
        ShelfBookHolder holder = (ShelfBookHolder) convertView.getTag();

        // Any item that is not a Bean_Book fails this cast.
        Bean_Book bean_book = (Bean_Book) bean;


        holder.rowView.setTag(bean_book);
        holder.removeView.setTag(bean_book);
        ImageLoader.display(bean_book.getBookimage(), holder.cover, ImageOptions.cover);
        ImageLoader.display(DisplayUtils.avatarUrl(bean_book.getAuthorid()), holder.avatar, ImageOptions.avatar);

        holder.title.setText(bean_book.getBookname());
        // Falls back to bookauthor when authorname is null or empty.
        if (TextUtils.isEmpty(bean_book.getAuthorname()) && TextUtils.isEmpty(bean_book.getAuthorname())) {
            holder.author.setText(bean_book.getBookauthor());
        } else {
            holder.author.setText(bean_book.getAuthorname());
        }

        Nomal_Book book = BookShelfStore.findBookByStringId(bean_book.getNovelid());
        // Progress needs a shelf record with a non-empty saved read chapter id; otherwise the
        // no_pay string is shown. For example, a read chapter number of 12 in a 300-chapter cache
        // shows "12/300".
        if (null != book && !book.getRead_tid().isEmpty()) {
            ChapterCache cache = new ChapterCache(book);
            holder.progress.setText(cache.getChapterNumber(book.getRead_tid()) + "/" + cache.getChapters().size());


        } else {
            holder.progress.setText(StringResources.getString(R.string.no_pay));
        }
        // An update flag takes priority: the last time is shown as friendly time plus the
        // provident string, wrapped in a font color tag and parsed by Html.fromHtml.
        if (bean_book.isHasUpdate()) {
            // The update badge is set GONE in every branch of this method.
            holder.updateBadge.setVisibility(View.GONE);
            holder.lastUpdate.setText(Html.fromHtml("<font color=#ff5e00>" + TimeFormatter.toFriendlyTime(bean_book.getLasttime()) + StringResources.getString(R.string.provident)));

        } else {
            // Without the flag, the line uses the first available of the last chapter title,
            // lasttime and lastchaptertime, where 0 means unset; otherwise it shows only the
            // episode_book label. For example, an empty title, lasttime 0 and a nonzero
            // lastchaptertime use the last-chapter time.
            if (!TextUtils.isEmpty(bean_book.getLastchaptertitle())) {
                holder.updateBadge.setVisibility(View.GONE);
                holder.lastUpdate.setText(StringResources.getString(R.string.episode_book) + bean_book.getLastchaptertitle());
            } else if (bean_book.getLasttime() != 0) {
                holder.updateBadge.setVisibility(View.GONE);
                holder.lastUpdate.setText(StringResources.getString(R.string.episode_book) + TimeFormatter.toMinuteString(bean_book.getLasttime()));
            } else if (bean_book.getLastchaptertime() != 0) {
                holder.updateBadge.setVisibility(View.GONE);
                holder.lastUpdate.setText(StringResources.getString(R.string.episode_book) + TimeFormatter.toMinuteString(bean_book.getLastchaptertime()));

            } else {
                holder.updateBadge.setVisibility(View.GONE);
                holder.lastUpdate.setText(StringResources.getString(R.string.episode_book));
            }
        }

    }
}
