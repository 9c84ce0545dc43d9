/*
 * Shows one home section as a heading, an optional entry to the full section and a nested list of
 * free books. getView inflates the layout, stores a HomeSectionHolder as the tag and sends entry
 * taps to the shared clickListener. bindView fills the texts, attaches a FreeBookAdapter whose
 * taps go to SectionItemClickListener, and shows or hides the entry. trackPosition logs which
 * section was used.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.adapter.FreeBookAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.List;

public class SectionAdapter extends BaseItemAdapter<Base_Bean> {

    public SectionAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
       View view=inflate(R.layout.item_section);
       HomeSectionHolder holder=new HomeSectionHolder(this);
       holder.subtitle=(TextView)view.findViewById(R.id.sub_title);
        holder.title=(TextView)view.findViewById(R.id.title);
        holder.moreText=(TextView)view.findViewById(R.id.more_info);
        holder.icon=(ImageView)view.findViewById(R.id.more_icon);
        holder.list=(RecyclerView)view.findViewById(R.id.content_panel);
        holder.label=(TextView)view.findViewById(R.id.section_more);
        holder.container=(LinearLayout)view.findViewById(R.id.title_info);
        holder.container.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
       HomeSectionHolder tag= (HomeSectionHolder) holder.getTag();
        Bean_HomeList item1=(Bean_HomeList)item;
        List<Bean_Book> ds=item1.getTr_booklist();
        setText(tag.subtitle,item1.getName());
        // The title follows the subtitle, so a desc of "New" reads " · New" after the section
        // name.
        setText(tag.title," · "+item1.getDesc());
       // The adapter, listener and layout manager are rebuilt on each bind, so the list always
       // shows this item's books. Nested scrolling is off so the list moves with the outer one.
       FreeBookAdapter adapter=new FreeBookAdapter(holder.getContext(),ds);
        adapter.setOnItemClickListener(new SectionItemClickListener(this,item1,ds));
        tag.list.setAdapter(adapter);
        tag.list.setNestedScrollingEnabled(false);
        tag.list.setLayoutManager(new MyStaggeredGridLayoutManager(4,1,holder.getContext()));
        // The icon sits in the entry (title_info) and hands its tap on to it.
        tag.icon.setOnClickListener(new MoreClickListener(this));
        // A sectionid of 0 hides the entry. Any other value shows it, labels it with sectionname
        // and tags it with the item. Both branches set visibility, so the result never rests on an
        // earlier bind of the same view.
        if(item1.getSectionid()!=0){
            tag.container.setVisibility(View.VISIBLE);
            setText(tag.label,item1.getSectionname());
            tag.container.setTag(item1);
        }else {
            tag.container.setVisibility(View.GONE);
        }

    }

    /**
     * Logs an "access_shucheng" event whose "position" parameter is the given string.
     */
    public void trackPosition(String position){
        Bundle bundle=new Bundle();
        bundle.putString("position",position);
        analytics.logEvent("access_shucheng",bundle);
    }
}
