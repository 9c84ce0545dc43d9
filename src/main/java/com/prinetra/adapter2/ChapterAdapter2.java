/*
 * Shows a chapter list in which each row is a title text. The title passes clicks to the adapter's
 * listener and carries the chapter bean as its tag. VIP chapters get a lock icon before the title.
 */
package com.prinetra.adapter2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Chapter;

import org.elrivex.mini.ui.ItemAdapter;

public class ChapterAdapter2 extends ItemAdapter<Base_Bean> {
	String label;

	public ChapterAdapter2(OnClickListener listener, String label) {
		super(listener);
		this.label = label;
	}

	@Override
	public View getView(Base_Bean bean, int arg0, View arg1, ViewGroup arg2) {
		View inflate = inflate(R.layout.item_chapter2);
		ChapterHolder2 holder = new ChapterHolder2(this);
		holder.titleText = (TextView) inflate.findViewById(R.id.chapter);
		// The click goes on the title text rather than the row, so the listener must read the
		// chapter from the title's tag.
		holder.titleText.setOnClickListener(listener);
		inflate.setTag(holder);
		return inflate;
	}

	@Override
	public void bindView(Base_Bean t, int arg0, View arg1) {
		ChapterHolder2 holder = (ChapterHolder2) arg1.getTag();
		Bean_Chapter bo = (Bean_Chapter) t;
		holder.titleText.setText(bo.getTitle());
		holder.titleText.setTag(t);
		if (bo.isVip()) {
			Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_lock_re);
			// setCompoundDrawables draws only within bounds set beforehand, so the icon is sized
			// here to a square of reader_button_small_width pixels.
			drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.reader_button_small_width), getContext().getResources().getDimensionPixelOffset(R.dimen.reader_button_small_width));
			holder.titleText.setCompoundDrawables(drawable, null, null, null);
		} else
			holder.titleText.setCompoundDrawables(null, null, null, null);
	}

}
