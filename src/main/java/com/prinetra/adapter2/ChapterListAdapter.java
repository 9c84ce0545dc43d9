/*
 * Shows one chapter per row as a title whose colour and side icons depend on two facts. One is
 * whether the chapter is VIP. The other is whether it is already cached for its book, which is
 * looked up in the shelf store by the chapter's book id. getView inflates a new row and wires the
 * title to the shared click listener. bindView then puts the chapter object on the title as its
 * tag.
 */
package com.prinetra.adapter2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;

import org.elrivex.mini.ui.BaseListAdapter;

public class ChapterListAdapter extends BaseListAdapter<Nomal_Chapter> {

    public ChapterListAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Nomal_Chapter object, int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is not reused here.
        View rootView = inflate(R.layout.item_book_chapter);

        ChapterListHolder chapterListHolder = new ChapterListHolder(this);
        chapterListHolder.titleText = (android.widget.TextView) rootView.findViewById(R.id.normal_title);
        chapterListHolder.titleText.setOnClickListener(clickListener);

        rootView.setTag(chapterListHolder);
        return rootView;
    }

    @Override
    public void bindView(Nomal_Chapter object, int position, View convertView) {
        ChapterListHolder chapterListHolder = (ChapterListHolder) convertView.getTag();
        chapterListHolder.titleText.setText(object.getTitle());
        // The shared click listener reads this tag to find which chapter was tapped.
        chapterListHolder.titleText.setTag(object);
        // Cached chapters are drawn darker; uncached ones get a download icon on the right
        if (ChapterCache.hasCachedChapter(BookShelfStore.findBookByStringId(object.getBid()), object.getTid())) {
            // Both colours are fully opaque greys. The cached one uses 0x33 per channel, which is
            // darker than the 0x98 used for uncached chapters.
            chapterListHolder.titleText.setTextColor(0xFF333333);
        } else {
            chapterListHolder.titleText.setTextColor(0xFF989898);
        }
        // The four branches cover every pair of VIP and cached states. Example: a VIP chapter that
        // is not cached gets a lock on the left and a download icon on the right. A free chapter
        // that is cached gets no icons.
        if (object.isVip() && !ChapterCache.hasCachedChapter(BookShelfStore.findBookByStringId(object.getBid()), object.getTid())) {
            // setCompoundDrawables draws each drawable at the bounds it already has, so the bounds
            // are set first; the lock is 12dp square.
            Drawable drawableLeft = getContext().getResources().getDrawable(R.drawable.ic_lock);
            drawableLeft.setBounds(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12dp), getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12dp));
            Drawable drawableRight = getContext().getResources().getDrawable(R.drawable.ic_download);
            // The download icon is drawn 8dp square.
            drawableRight.setBounds(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8dp), getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8dp));
            chapterListHolder.titleText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        } else if (object.isVip() && ChapterCache.hasCachedChapter(BookShelfStore.findBookByStringId(object.getBid()), object.getTid())) {
            Drawable drawableLeft = getContext().getResources().getDrawable(R.drawable.ic_lock);
            drawableLeft.setBounds(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12dp), getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12dp));
            chapterListHolder.titleText.setCompoundDrawables(drawableLeft, null, null, null);
        } else if (!object.isVip() && !ChapterCache.hasCachedChapter(BookShelfStore.findBookByStringId(object.getBid()), object.getTid())) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_download);
            drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8dp), getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8dp));
            chapterListHolder.titleText.setCompoundDrawables(null, null, drawable, null);
        } else {
            // All four sides are cleared, so a cached free chapter shows text only.
            chapterListHolder.titleText.setCompoundDrawables(null, null, null, null);
        }

    }
}
