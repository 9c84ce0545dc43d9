/*
 * Renders a recommendation section: a title, a subtitle, a two-column grid of books and an
 * optional "more" row. getView caches these views in a HomeListHolder tag and routes "more" taps
 * to the shared click listener. bindView fills them from a Bean_HomeList and attaches a
 * BookClickListener2, which calls back into logShuchengAccess and getActivity when a book is
 * tapped.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.adapter.BookTitleAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.List;

public class HomeListAdapter2 extends BaseItemAdapter<Base_Bean> {

    public HomeListAdapter2(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.recommend_section_layout);
        HomeListHolder holder = new HomeListHolder(this);
        holder.title = (TextView) convertView.findViewById(R.id.tv_section_title);
        holder.subtitle = (TextView) convertView.findViewById(R.id.tv_section_title_supplement);
        holder.list = (RecyclerView) convertView.findViewById(R.id.recommend_row);
        holder.sectionName = (TextView) convertView.findViewById(R.id.tv_title_more);
        holder.sectionRow = (LinearLayout) convertView.findViewById(R.id.layout_title_more);
        holder.sectionRow.setOnClickListener(clickListener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        Bean_HomeList section = (Bean_HomeList) object;
        List<Bean_Book> books = section.getTr_booklist();
        HomeListHolder holder = (HomeListHolder) convertView.getTag();

        setText(holder.title, section.getName());
        // The description is prefixed with " · ", so "New" shows as " · New".
        setText(holder.subtitle, " · " + section.getDesc());

        // A new layout manager and book adapter are built on every bind. Nested scrolling is
        // turned off so the inner grid does not scroll separately from the outer list.
        holder.list.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, convertView.getContext()));
        BookTitleAdapter bookTitleAdapter = new BookTitleAdapter(convertView.getContext(), books);
        holder.list.setNestedScrollingEnabled(false);
        bookTitleAdapter.setOnItemClickListener(new BookClickListener2(this, section, books));
        holder.list.setAdapter(bookTitleAdapter);

        // A section id of 0 hides the "more" row. Any other id shows the row and tags it with the
        // section, so the shared listener can read which section was tapped.
        if (section.getSectionid() != 0) {
            holder.sectionRow.setVisibility(View.VISIBLE);
            setText(holder.sectionName, section.getSectionname());
            holder.sectionRow.setTag(section);
        } else {
            holder.sectionRow.setVisibility(View.GONE);
        }
    }

    /**
     * Logs an "access_shucheng" event whose "position" parameter carries the section name passed
     * in.
     */
    public void logShuchengAccess(String sectionName) {
        Bundle bundle = new Bundle();
        bundle.putString("position", sectionName);
        analytics.logEvent("access_shucheng", bundle);
    }
}
