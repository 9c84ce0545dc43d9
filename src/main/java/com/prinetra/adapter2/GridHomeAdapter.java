/*
 * Creates and fills one home-list row that shows all of a section's books in a two-span grid.
 * createView caches the views in a GridHolder set as the view's tag and hooks the header to the
 * listener given to the constructor. bindView expects such a view; it fills the title, builds a
 * new grid adapter on each call, and wires GridItemClickListener, which reports the section before
 * opening a book.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.adapter.BookGridAdapter2;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.ListItemProvider;

import java.util.List;

public class GridHomeAdapter extends ListItemProvider<Base_Bean> {

    public GridHomeAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View createView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.find_toptext);
        GridHolder holder = new GridHolder(this);
        holder.did_content_rv = (RecyclerView) view.findViewById(R.id.grid_did_content_rv);
        holder.did_tv_title = (TextView) view.findViewById(R.id.grid_did_tv_title);
        holder.did_tv_desc = (TextView) view.findViewById(R.id.grid_did_tv_desc);

        holder.did_section_title = (TextView) view.findViewById(R.id.did_section_title);
        holder.did_section_layout = (LinearLayout) view.findViewById(R.id.did_section_layout);
        // The same listener goes on every row's header; bindView tags the layout with the row's
        // section bean.
        holder.did_section_layout.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View view) {
        Bean_HomeList data = (Bean_HomeList) item;
        final List<Bean_Book> books = data.getTr_booklist();
        GridHolder holder = (GridHolder) view.getTag();

        setText(holder.did_tv_title, data.getName());
        setText(holder.did_tv_desc, " · " + data.getDesc());
        holder.did_content_rv.setLayoutManager(new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL, view.getContext()));
        BookGridAdapter2 adapter = new BookGridAdapter2(view.getContext(), books);
        // With nested scrolling off, the grid does not scroll separately inside the outer list.
        holder.did_content_rv.setNestedScrollingEnabled(false);
        // The full list is passed, so grid positions match list indexes one to one.
        adapter.setOnItemClickListener(new GridItemClickListener(this, data, books));
        holder.did_content_rv.setAdapter(adapter);
        // A section id of 0 hides the header link; both branches set visibility, so the result
        // does not depend on the row's earlier state.
        if (data.getSectionid() != 0) {
            holder.did_section_layout.setVisibility(View.VISIBLE);
            setText(holder.did_section_title, data.getSectionname());
            holder.did_section_layout.setTag(data);
        } else {
            holder.did_section_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the fixed event with the given text under the key position.
     */
    public void reportAccess(String position) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        Analytics.logEvent("access_shucheng", bundle);
    }
}
