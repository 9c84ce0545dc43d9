/*
 * Renders each home-page section as a header above a nested two-column book grid. getView inflates
 * the section layout, caches its views in a HomeListViewHolder tag and wires the "more" container
 * to the click listener. bindView fills the header, builds a fresh grid adapter from the section's
 * book list, and shows the "more" entry only for a nonzero sectionid. Taps on grid items go to a
 * HomeListClickListener built with this adapter and the section bean. trackAccess logs a position
 * value as an analytics event.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.adapter.BookClassAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.List;

/**
 * 首页板块：标题、描述、两列书籍列表，有 sectionid 时显示“更多”入口
 */

public class HomeListAdapter extends BaseItemAdapter<Base_Bean> {

    public HomeListAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean bean, int i, View convertView, ViewGroup viewGroup) {
        convertView = inflate(R.layout.boloson_new_style_homelist_item);
        HomeListViewHolder holder = new HomeListViewHolder(this);
        holder.titleView = (TextView) convertView
                .findViewById(R.id.boloson_new_style_homelist_title);
        holder.subtitleView = (TextView) convertView
                .findViewById(R.id.boloson_new_style_homelist_subtitle);
        holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.modulebooklist);
        holder.moreView = (TextView) convertView.findViewById(R.id.modulemorebook);
        holder.container = (LinearLayout) convertView.findViewById(R.id.modulemorebook_container);

        // Only the container gets the listener here; bindView tags it with the section bean so the
        // listener knows which section's "more" was tapped.
        holder.container.setOnClickListener(listener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean bean, int i, View convertView) {
        Bean_HomeList homeListBean = (Bean_HomeList) bean;
        List<Bean_Book> mResult = homeListBean.getTr_booklist();
        HomeListViewHolder holder = (HomeListViewHolder) convertView.getTag();
        holder.titleView.setText(homeListBean.getName());
        // The description is prefixed with the separator; for example, desc "Hot" shows " · Hot".
        holder.subtitleView.setText(" · " + homeListBean.getDesc());
        // A new two-column vertical layout manager and a new BookClassAdapter are set on every
        // bind, so the grid always shows the current section's list.
        holder.recyclerView
                .setLayoutManager(new MyStaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL,
                        convertView.getContext()));
        BookClassAdapter bookClassAdapter = new BookClassAdapter(convertView.getContext(), mResult);
        // Nested scrolling is turned off for the inner grid so it does not scroll on its own
        // inside the outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        bookClassAdapter.setOnItemClickListener(new HomeListClickListener(this,homeListBean));
        holder.recyclerView.setAdapter(bookClassAdapter);

        // A sectionid of 0 means no "more" entry. Both branches set visibility, so the result
        // never depends on the view's earlier state.
        if (homeListBean.getSectionid() != 0) {
            holder.container.setVisibility(View.VISIBLE);
            setText(holder.moreView, homeListBean.getSectionname());
            holder.container.setTag(homeListBean);
        } else {
            holder.container.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an "access_shucheng" event whose "position" parameter is the given value.
     */
    public void trackAccess(String value) {
        Bundle event = new Bundle();
        event.putString("position", value);
        Analytics.logEvent("access_shucheng", event);
    }

}
