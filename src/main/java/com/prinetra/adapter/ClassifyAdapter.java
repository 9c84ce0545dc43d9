/*
 * Backs a ListView of category names. getView reuses convert views through a ClassifyViewHolder
 * kept in each view's tag, sets the class name and styles the row at selectedIndex as highlighted.
 * setSelectedIndex moves the highlight and redraws the list.
 */
package com.prinetra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.commont.bean.Bean_Book;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

	Activity activity;
	List<Bean_Book> items;
	/**
	 * -1 matches no position, so no row is highlighted until a valid index is set.
	 */
	private int selectedIndex = -1;
	
	public ClassifyAdapter(Activity ctx,List<Bean_Book> arrayList ,int selectedIndex ) {
		activity = ctx;
		items = arrayList;
		this.selectedIndex = selectedIndex ;
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClassifyViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.classify_listview_item, null);
			viewHolder = new ClassifyViewHolder(this);
			viewHolder.nameView = (TextView) convertView .findViewById(R.id.classify_item_name);	
			// The holder is kept in the tag so a recycled view skips inflation and findViewById.
			convertView.setTag(viewHolder);
			 com.zhy.autolayout.c.c.a(convertView);
		} else {
			viewHolder = (ClassifyViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(items.get(position).getClassname());
		// Both branches set background and color, because a recycled row still carries the styling
		// of the row it last showed.
		if (selectedIndex == position) {
			viewHolder.nameView.setBackgroundResource(R.drawable.shape_item_selected);
			viewHolder.nameView.setTextColor(0xff479aed);
		} else {
			viewHolder.nameView.setBackgroundResource(R.drawable.shape_item_selected_not);
			viewHolder.nameView.setTextColor(0xff464646);
		}
		return convertView;
	}

}
