/*
 * Lists chapters in the reader and colors each title by its state. The chapter that
 * ReaderPageManager reports as current gets the primary color, chapters found in ChapterCache get
 * one gray, and the rest get another. VIP chapters also get a lock icon, and each title carries
 * its chapter as a tag for the shared listener.
 */
package com.prinetra.adapter2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.page.ReaderPageManager;

import org.elrivex.mini.ui.ItemAdapter;

public class ReaderChapterAdapter extends ItemAdapter<Nomal_Chapter> {
	ReaderPageManager readingSession;

	public ReaderChapterAdapter(OnClickListener listener,ReaderPageManager rs) {
		super(listener);
		this.readingSession=rs;
	}
	
	@Override
	public View getView(Nomal_Chapter t, int arg0, View arg1, ViewGroup arg2) {
		View inflate = inflate(R.layout.item_chapter2);
		// Uses OrderListHolder, whose title field holds the row text.
		OrderListHolder holder = new OrderListHolder(this);
		holder.title = (TextView) inflate.findViewById(R.id.chapter);
		holder.title.setOnClickListener(listener);
		inflate.setTag(holder);
		return inflate;
	}
	
	@Override
	public void bindView(Nomal_Chapter t, int arg0, View arg1) {
		OrderListHolder holder = (OrderListHolder) arg1.getTag();
		holder.title.setText(t.getTitle());
		holder.title.setTag(t);
		// The current chapter is matched by reference and checked first, so it keeps the primary
		// color even when it is cached.
		if(readingSession.getCurrentChapter()==t){
			holder.title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		}else if(ChapterCache.hasCachedChapter(BookShelfStore.findBookByStringId(t.getBid()), t.getTid())){
			holder.title.setTextColor(-0xddddde);// 已缓存
		}else{
			holder.title.setTextColor(-0x444445);// 未缓存
		}
		// 如果是vip，标示出来
		if (t.isVip()) {
			Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_lock_re);
			drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.reader_button_small_width), getContext().getResources().getDimensionPixelOffset(R.dimen.reader_button_small_width));
			holder.title.setCompoundDrawables(drawable, null, null, null);
		} else
			holder.title.setCompoundDrawables(null, null, null, null);
	}

}
