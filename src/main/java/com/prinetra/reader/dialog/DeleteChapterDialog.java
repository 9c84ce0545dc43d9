/*
 * Confirmation dialog that ReaderMenuDialog opens on a long press of a chapter-tagged row;
 * confirming removes that chapter from the menu's bookmark history.
 */
package com.prinetra.reader.dialog;

import android.content.Context;

import com.prinetra.commont.dbbean.Nomal_Chapter;
import com.prinetra.ui.PromotionDialog;

import java.util.Iterator;

import org.elrivex.mini.util.JsonUtils;

class DeleteChapterDialog extends PromotionDialog {
	final ReaderMenuDialog menu;
	final Nomal_Chapter chapter;

	DeleteChapterDialog(ReaderMenuDialog menu, Context context, Nomal_Chapter chapter) {
		super(context);
		this.menu = menu;
		this.chapter = chapter;
	}

	@Override
	public void onConfirm() {
		// Every entry equal to the chapter is removed, then the list is saved as JSON under the
		// novel id and the menu's history view is rebuilt.
		Iterator<Nomal_Chapter> iterator = menu.history.iterator();
		while (iterator.hasNext()) {
			Nomal_Chapter da = iterator.next();
			if (da.equals(chapter)) {
				iterator.remove();
			}
		}
		if (menu.history != null) {
			menu.settings.setMarkList(menu.book.getNovelid(), JsonUtils.toJson(menu.history));
		}
		menu.refreshHistory();
	}
}
