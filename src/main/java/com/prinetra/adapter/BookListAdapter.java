/*
 * Binds bookshelf rows of Bean_Book: name, cover, a reading-progress remark built from the locally
 * stored book and its chapter cache, and a checkbox shown only in edit mode. Edit mode and the
 * check listener are set from outside through the setters.
 */
package com.prinetra.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.a.a.f_2;
import com.galtano.app.R;
import com.prinetra.config.AppConfig;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.reader.helper.BookShelfStore;

import java.util.List;

public class BookListAdapter extends com.chad.library.a.a.a_2<Bean_Book, com.chad.library.a.a.l> {

	boolean editMode = false ; // 列表项是否是编辑状态
	BookSelectListener checkListener ;
	
	public BookListAdapter(int layoutResId, @Nullable List<Bean_Book> dataset) {
		super(layoutResId, dataset);
	}

	@Override
	protected void a(com.chad.library.a.a.l holder, final Bean_Book item) {
		holder.a(R.id.item_book_v2_name, item.getBookname());
		final ImageView coverView = (ImageView) holder.a(R.id.item_book_v2_image);
		final CheckBox checkBox = (CheckBox) holder.a(R.id.item_book_v2_check);
		f_2.b(b_3)
			.a(item.getBookimage())
			.a(com.a.a.d.b.e.ALL)
			.a(R.drawable.default_book)
			.a(coverView);

		Nomal_Book local_book = null ;
		// Ids ending in AppConfig.novelIdSuffix are not looked up, so such books always show the
		// not-read remark.
		if (item != null && !item.getNovelid().endsWith(AppConfig.novelIdSuffix)) {
			local_book = BookShelfStore.findBookByStringId(item.getNovelid());
		}
		String remark = "" ;
		if (local_book == null || local_book.getRead_tid().isEmpty()
				|| local_book.getRead_tid().equals("0")) {
			remark = b_3.getResources().getString(
					R.string.book_shelf_book_no_read);
		} else {
			ChapterCache chapterCache = new ChapterCache(local_book);
			int chapterOrder = chapterCache.getChapterNumber(local_book
					.getRead_tid());// 当前章节位置
			// Example: chapter 12 of 340 gives the hint text followed by "12/340"; position 0 or
			// an empty chapter list gives the hint alone.
			if (chapterOrder == 0 || chapterCache.getChapters().size() == 0) {
				remark = b_3.getResources().getString(
						R.string.book_shelf_book_read_until_hint);
			} else {
				remark = b_3.getResources().getString(
						R.string.book_shelf_book_read_until_hint)
						+ chapterOrder + "/" + chapterCache.getChapters().size();
			}
		}
		holder.a(R.id.item_book_v2_read_remark, remark) ;
			
		if(isEditMode()){
			checkBox.setVisibility(View.VISIBLE);
			// The listener is replaced before setChecked, so the state change on a recycled
			// checkbox goes to the listener for this row's item rather than the previous one.
			checkBox.setOnCheckedChangeListener(new BookCheckListener(this,item));
			checkBox.setChecked(item.isChecked());
		}else {
			checkBox.setVisibility(View.GONE);
		}
		
	}

	public void setCheckListener(BookSelectListener checkListener) {
		this.checkListener = checkListener;
	}

	/**
	 * Does not redraw; rows show the new mode only when they are next bound.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public boolean isEditMode() {
		return editMode;
	}
}
