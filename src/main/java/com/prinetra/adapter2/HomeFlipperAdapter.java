/*
 * Builds a header row whose ViewFlipper cycles through book names from a Bean_HomeList, and each
 * name opens its book on click. bindView rebuilds the flipper's children on every bind. It also
 * remembers the first flipper it binds, so releaseFlipper can later stop and clear it.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;

import org.elrivex.mini.ui.ItemAdapter;

import java.util.List;

public class HomeFlipperAdapter extends ItemAdapter<Base_Bean> {
	/**
	 * Set once, to the flipper from the first bind; later binds leave it unchanged.
	 */
	ViewFlipper flipper;

	public HomeFlipperAdapter(OnClickListener listener) {
		super(listener);
	}

	@Override
	public View getView(Base_Bean t, int arg0, View arg1, ViewGroup arg2) {
		View inflate = inflate(R.layout.header_layout_flipper);
		FlipperHolder holder = new FlipperHolder(this);
		holder.flipper = (ViewFlipper) inflate.findViewById(R.id.title_promote);
		holder.moreArea = inflate.findViewById(R.id.more);
		holder.moreArea.setOnClickListener(listener);
		inflate.setTag(holder);
		return inflate;
	}

	/**
	 * Does nothing before the first bind, or when the remembered flipper has no children.
	 */
	public void releaseFlipper() {
		if (flipper != null && flipper.getChildCount() != 0) {
			flipper.stopFlipping();
			flipper.removeAllViews();
		}
	}

	@Override
	public void bindView(Base_Bean t, int arg0, View arg1) {
		FlipperHolder holder = (FlipperHolder) arg1.getTag();
		Bean_HomeList hl = (Bean_HomeList) t;
		List<Bean_Book> tr_booklist = hl.getTr_booklist();
		// Clearing first keeps repeated binds from stacking duplicate headlines.
		holder.flipper.removeAllViews();
		for (Bean_Book book : tr_booklist) {
			TextView tv = (TextView) inflate(R.layout.item_flipper);
			tv.setText(book.getBookname());
			tv.setOnClickListener(new BookClickListener3(this, book));
			holder.flipper.addView(tv);
		}
		// A single book is left still. Any other size, zero included, starts flipping.
		if (tr_booklist.size() == 1) {
			holder.flipper.setAutoStart(false);
		} else {
			holder.flipper.startFlipping();
			holder.flipper.setAutoStart(true);
		}
		if (flipper == null) {
			flipper = holder.flipper;
		}
		// The more area opens the section, as the other sections' entries do.
		holder.moreArea.setTag(hl);
	}

}
