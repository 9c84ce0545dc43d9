/*
 * Fills the chapter section of the book detail screen. The section has a container that carries
 * one chapter as its tag, a see-all link, and that chapter's title with a lock icon for VIP
 * chapters. getView inflates the row and wires the container and the see-all link to the shared
 * click listener. bindView reads the lastChapter list from a Base_ChapterTabBeam and passes it to
 * bindChapters.
 */
package com.prinetra.adapter2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Base_ChapterTabBeam;
import com.prinetra.commont.bean.Bean_Chapter;

import org.elrivex.mini.ui.BaseListAdapter;

import java.util.List;

public class ChapterTabAdapter extends BaseListAdapter<Base_Bean> {

    public ChapterTabAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        View rootView = inflate(R.layout.item_book_detail_chapter);

        ChapterTabHolder bookDetailHolder = new ChapterTabHolder(this);
        bookDetailHolder.container = rootView.findViewById(R.id.container);
        // The container's tag, set in bindChapters, tells the shared listener which chapter was
        // tapped.
        bookDetailHolder.container.setOnClickListener(clickListener);
        bookDetailHolder.moreText = (android.widget.TextView) rootView.findViewById(R.id.tv_see_all);
        bookDetailHolder.moreText.setOnClickListener(clickListener);
        bookDetailHolder.titleText = (android.widget.TextView) rootView.findViewById(R.id.last_chapter_title);

        rootView.setTag(bookDetailHolder);
        return rootView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        ChapterTabHolder chapterTabHolder = (ChapterTabHolder) convertView.getTag();
        // The item must be a Base_ChapterTabBeam, or this cast throws.
        final Base_ChapterTabBeam chapterTabBeam = (Base_ChapterTabBeam) object;

        bindChapters(chapterTabBeam.lastChapter, chapterTabHolder);
    }

    // Shows only the last chapter of the list, and only while it is among the first five
    void bindChapters(List<Bean_Chapter> object, ChapterTabHolder chapterTabHolder) {
        // Example: with three chapters only index 2 is written. With seven chapters the loop never
        // reaches index 6, so the views keep their layout defaults. An empty list skips the loop.
        for (int position = 0; position < object.size() && position < 5; position++) {
            if (position == object.size() - 1) {
                // Titles shorter than 14 characters are shown whole. Longer ones keep their first
                // 14 characters plus "...", so a 20-character title shows 14 characters and the
                // ellipsis.
                chapterTabHolder.titleText.setText((object.get(position).getTitle().length() < 14 ?
                        object.get(position).getTitle() : object.get(position).getTitle().substring(0, 14) + "..."));
                chapterTabHolder.container.setTag(object.get(position));
                if (object.get(position).isVip()) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_lock);
                    // setCompoundDrawables draws at the bounds already set, so they are set first;
                    // the lock is 12dp square.
                    drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12dp), getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12dp));
                    chapterTabHolder.titleText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    // Cleared for free chapters so that only VIP chapters carry the lock.
                    chapterTabHolder.titleText.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

}
