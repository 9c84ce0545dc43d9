/*
 * Shows chapters as rows with a title and an update time. getView inflates a row, caches its title
 * and time views in a ChapterHolder tag, and attaches both the click and the long-click listener
 * to the row container. bindView fills the texts from a Nomal_Chapter and tags the row with that
 * chapter. Either listener can then read the chapter from the view it receives.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.mainapp.R;
import com.prinetra.reader.page.ReaderPageManager;

import org.elrivex.mini.ui.BaseItemAdapter;
import org.elrivex.mini.util.TimeFormatter;

/**
 * 章节列表项，支持点击和长按
 */

public class ChapterAdapter extends BaseItemAdapter<Nomal_Chapter> {
    View.OnLongClickListener longClickListener;
    ReaderPageManager chapterListener;
    public ChapterAdapter(View.OnClickListener listener,View.OnLongClickListener longClickListener,ReaderPageManager chapterListener) {
        super(listener);
        this.longClickListener = longClickListener;
        this.chapterListener=chapterListener;
    }

    @Override
    public View getView(Nomal_Chapter bean, int i, View convertView, ViewGroup viewGroup) {
        convertView = inflate(R.layout.cahpter_list_row);
        ChapterHolder holder = new ChapterHolder(this);
        holder.row = (LinearLayout) convertView.findViewById(R.id.line1);
        holder.title = (TextView) convertView.findViewById(R.id.book_title);
        holder.time = (TextView) convertView.findViewById(R.id.last_update_time);
        // Both listeners sit on the same row view, which bindView tags with the chapter.
        holder.row.setOnClickListener(listener);
        holder.row.setOnLongClickListener(longClickListener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Nomal_Chapter bean, int i, View convertView) {
        ChapterHolder holder = (ChapterHolder) convertView.getTag();
        holder.time.setText(TimeFormatter.toMinuteString(bean.getTime()));
        // The title text comes from the chapter's getContent value.
        holder.title.setText(bean.getContent());
        holder.row.setTag(bean);

    }
}
