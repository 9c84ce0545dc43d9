/*
 * Creates and fills one home-list row that lists all of a section's books one per line using
 * BookDetailAdapter. createView caches the views in a OneColumnHolder set as the view's tag and
 * hooks the header to the listener given to the constructor. bindView expects such a view; it
 * fills the title, builds a new list adapter on each call, and wires OneColumnClickListener to
 * report the section before opening a book.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.adapter.BookDetailAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.ListItemProvider;

import java.util.List;

public class OneColumnHomeAdapter extends ListItemProvider<Base_Bean> {

    public OneColumnHomeAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View createView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.find_list_left);
        OneColumnHolder holder = new OneColumnHolder(this);
        holder.did_content_rv = (RecyclerView) view.findViewById(R.id.one_column_did_content_rv);
        holder.did_section_layout = (LinearLayout) view.findViewById(R.id.did_section_layout);
        holder.did_section_title = (TextView) view.findViewById(R.id.did_section_title);
        holder.did_tv_title = (TextView) view.findViewById(R.id.one_column_did_tv_title);
        holder.did_tv_desc = (TextView) view.findViewById(R.id.one_column_did_tv_desc);
        // The same listener goes on every row's header; bindView tags the layout with the row's
        // section bean.
        holder.did_section_layout.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, final int position, View view) {
        Bean_HomeList data = (Bean_HomeList) item;
        final List<Bean_Book> books = data.getTr_booklist();
        OneColumnHolder holder = (OneColumnHolder) view.getTag();
        setText(holder.did_tv_title, data.getName());
        setText(holder.did_tv_desc, " · " + data.getDesc());
        BookDetailAdapter adapter = new BookDetailAdapter(view.getContext(), books);

        // A single span makes the staggered grid lay the books out as a plain vertical list.
        holder.did_content_rv.setLayoutManager(new MyStaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL, view.getContext()));
        holder.did_content_rv.setNestedScrollingEnabled(false);
        // The full list is passed, so row positions match list indexes one to one.
        adapter.setOnItemClickListener(new OneColumnClickListener(this, data, books));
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
