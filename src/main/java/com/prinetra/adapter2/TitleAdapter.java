/*
 * Renders a clickable title row: getView inflates the holder-stub layout, attaches the adapter's
 * listener to the title view and stores a TitleViewHolder; bindView casts the item to Bean_Title
 * and sets its text.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Title;

import org.elrivex.mini.ui.BaseItemAdapter;

public class TitleAdapter extends BaseItemAdapter<Base_Bean> {
    public TitleAdapter(View.OnClickListener listener){
        super(listener);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.layout_empty_holder_stub);
        TitleViewHolder viewHolder = new TitleViewHolder(this);
        viewHolder.titleView = (TextView) view.findViewById(R.id.tv_holder_title);
        // The title view gets no tag, so the listener receives the view but not the bound
        // Bean_Title.
        viewHolder.titleView.setOnClickListener(listener);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(Base_Bean data, int position, View convertView) {
        TitleViewHolder viewHolder = (TitleViewHolder) convertView.getTag();
        Bean_Title bean = (Bean_Title) data;
        viewHolder.titleView.setText(bean.getTitle());
    }
}
