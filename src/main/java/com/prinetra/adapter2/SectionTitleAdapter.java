/*
 * Renders a section heading: getView inflates a layout and stores a SectionTitleViewHolder with
 * its title view, and bindView casts the item to Bean_Title and shows its title. No click listener
 * is attached.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Title;

import org.elrivex.mini.ui.BaseItemAdapter;

public class SectionTitleAdapter extends BaseItemAdapter<Base_Bean> {
    public SectionTitleAdapter(View.OnClickListener listener){
        super(listener);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        // Uses the same layout_empty_view layout as EmptyAdapter and looks up tv_section_title
        // inside it.
        View view = inflate(R.layout.layout_empty_view);
        SectionTitleViewHolder viewHolder = new SectionTitleViewHolder(this);
        viewHolder.titleView = (TextView) view.findViewById(R.id.tv_section_title);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(Base_Bean data, int position, View convertView) {
        SectionTitleViewHolder viewHolder = (SectionTitleViewHolder) convertView.getTag();
        Bean_Title bean = (Bean_Title) data;
        viewHolder.titleView.setText(bean.getTitle());
    }
}
