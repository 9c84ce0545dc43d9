/*
 * Creates and fills one home-list row for a cover section. createView inflates the layout, caches
 * its views in a CoverHolder set as the view's tag, and hooks the section header to the listener
 * given to the constructor. bindView expects a view made by createView; it shows the first book
 * with its cover and places the other books in a two-span grid. Taps on either part call
 * reportAccess before opening the book.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.adapter.BookGridAdapter2;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.reader.display.DisplayUtils;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.ListItemProvider;

import java.util.ArrayList;
import java.util.List;

public class CoverHomeAdapter extends ListItemProvider<Base_Bean> {

    public CoverHomeAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View createView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.find_special);
        CoverHolder holder = new CoverHolder(this);
        holder.did_tv_title = (TextView) view.findViewById(R.id.cover_did_tv_title);
        holder.did_tv_desc = (TextView) view.findViewById(R.id.cover_did_tv_desc);
        holder.did_iv_cover = (ImageView) view.findViewById(R.id.cover_did_iv_cover);
        holder.did_tv_bookname = (TextView) view.findViewById(R.id.cover_did_tv_bookname);
        holder.did_tv_class = (TextView) view.findViewById(R.id.did_tv_class);
        holder.did_tv_wordcount = (TextView) view.findViewById(R.id.cover_did_tv_wordcount);
        holder.did_content_rv = (RecyclerView) view.findViewById(R.id.cover_did_content_rv);
        holder.did_rl_featured = (LinearLayout) view.findViewById(R.id.cover_did_rl_featured);
        holder.did_section_title = (TextView) view.findViewById(R.id.did_section_title);
        holder.did_section_layout = (LinearLayout) view.findViewById(R.id.did_section_layout);
        // The same inherited listener goes on every row's header; bindView stores each row's
        // section bean on this layout as its tag.
        holder.did_section_layout.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View view) {
        // Requires a Bean_HomeList whose book list has at least one entry, since index 0 is read
        // below.
        final Bean_HomeList data = (Bean_HomeList) item;
        final List<Bean_Book> books = data.getTr_booklist();
        CoverHolder holder = (CoverHolder) view.getTag();
        setText(holder.did_tv_title,data.getName());
        setText(holder.did_tv_desc,  " · " + data.getDesc());
        ImageLoader.displayImage(books.get(0).getImage(), holder.did_iv_cover, ImageOptions.coverOptions);
        holder.did_tv_bookname.setText(books.get(0).getBookname());
        holder.did_tv_class.setText(books.get(0).getClassname());
        holder.did_tv_wordcount.setText(DisplayUtils.formatWordCount(books.get(0).getWordcount()));
        holder.did_rl_featured.setOnClickListener(new CoverClickListener(this, data, books));
        // the first book is shown with its cover, the rest go into the grid
        List<Bean_Book> tempbooks = new ArrayList<>();
        // Copying from index 1 skips the featured book: 5 books give a grid of indexes 1 to 4, and
        // a single book gives an empty grid.
        for (int i = 1; i < books.size(); i++) {
            tempbooks.add(books.get(i));
        }
        holder.did_content_rv.setLayoutManager(new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL, view.getContext()));
        BookGridAdapter2 adapter = new BookGridAdapter2(view.getContext(), tempbooks);
        // With nested scrolling off, the grid does not scroll separately inside the outer list.
        holder.did_content_rv.setNestedScrollingEnabled(false);
        // The listener receives tempbooks, so grid position 0 opens the section's second book.
        adapter.setOnItemClickListener(new CoverItemClickListener(this, data, tempbooks));
        holder.did_content_rv.setAdapter(adapter);
        // A section id of 0 hides the header link; both branches set visibility, so the result
        // does not depend on the row's earlier state.
        if(data.getSectionid()!=0){
            holder.did_section_layout.setVisibility(View.VISIBLE);
            setText(holder.did_section_title, data.getSectionname());
            holder.did_section_layout.setTag(data);
        }else{
            holder.did_section_layout.setVisibility(View.GONE);
        }
    }
    /**
     * Logs the fixed event with the given text under the key position; both click listeners of
     * this adapter pass the section name.
     */
    public void reportAccess(String position) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        Analytics.logEvent("access_shucheng",bundle);
    }
}
