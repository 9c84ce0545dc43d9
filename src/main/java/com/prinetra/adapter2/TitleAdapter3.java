/*
 * Renders a list header whose wording and layout depend on a Bean_Title's type. getView caches the
 * heading, title, bracket text and bracket container views in a TitleHolder2 tag. bindView picks
 * one of two layouts from that type.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Title;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class TitleAdapter3 extends BaseItemAdapter<Base_Bean> {


    public TitleAdapter3(View.OnClickListener onClickListener) {
        super(onClickListener);
    }


    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.list_header_layout);
        TitleHolder2 holder = new TitleHolder2(this);
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_header_title);
        holder.titleText = (TextView) convertView.findViewById(R.id.tv_title_text);
        holder.bracketText = (TextView) convertView.findViewById(R.id.tv_bracket_text);
        holder.container = (LinearLayout) convertView.findViewById(R.id.bracket_layout);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        Bean_Title item = (Bean_Title) object;
        TitleHolder2 holder = (TitleHolder2) convertView.getTag();
        // Type 1 selects the recommend_down_loading string as the heading; every other type
        // selects recommend_downloaded.
        setText(holder.titleView, item.getType() == 1 ? activity.getString(R.string.recommend_down_loading) : activity.getString(R.string.recommend_downloaded));
        // Type 1 shows the container with the plain title and hides the bracket text. Otherwise
        // the container is hidden and the title appears in full-width parentheses, so "5" becomes
        // "（5）".
        if (item.getType() == 1) {
            holder.container.setVisibility(View.VISIBLE);
            holder.bracketText.setVisibility(View.GONE);
            setText(holder.titleText, item.getTitle());
        } else {
            holder.container.setVisibility(View.GONE);
            holder.bracketText.setVisibility(View.VISIBLE);
            setText(holder.bracketText, "（" + item.getTitle() + "）");
        }
    }
}
