/*
 * Shows a section title row whose title text and more view both pass clicks to the adapter's
 * listener. bindView sets only the title text, taken from a Bean_Title.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Title;

import org.elrivex.mini.ui.ItemAdapter;

public class TitleAdapter4 extends ItemAdapter<Base_Bean> {
	public TitleAdapter4(OnClickListener listener) {
		super(listener);
	}

	@Override
	public View getView(Base_Bean t, int arg0, View arg1, ViewGroup arg2) {
		View inflate = inflate(R.layout.item_title4);
		TitleHolder3 holder = new TitleHolder3(this);
		holder.titleView = (TextView) inflate.findViewById(R.id.title);
		holder.titleView.setOnClickListener(listener);
		// The more view is wired here but not kept in the holder. Neither view gets a tag, so the
		// listener has only the clicked view to go on.
		inflate.findViewById(R.id.more).setOnClickListener(listener);
		inflate.setTag(holder);
		return inflate;
	}

	@Override
	public void bindView(Base_Bean bean, int arg0, View arg1) {
		TitleHolder3 holder = (TitleHolder3) arg1.getTag();
		Bean_Title b = (Bean_Title) bean;
		holder.titleView.setText(b.getTitle());
	}
}
