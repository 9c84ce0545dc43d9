/*
 * Creates and fills one home-list row for a featured section. createView inflates the layout,
 * caches its views in a FeaturedHolder set as the view's tag, and hooks the section header to the
 * listener given to the constructor. bindView expects a view made by createView; it shows the
 * first book in full with author, class, word count, intro and cover, then lists the other books
 * in a four-span cover grid. Taps on either part call reportAccess before opening the book.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetra.adapter.BookCoverAdapter;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.reader.display.DisplayUtils;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.ListItemProvider;

import java.util.ArrayList;
import java.util.List;

public class FeaturedHomeAdapter extends ListItemProvider<Base_Bean> {

    public FeaturedHomeAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View createView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.find_recommend_layout);

        FeaturedHolder holder = new FeaturedHolder(this);
        holder.did_tv_title = (TextView) view.findViewById(R.id.featured_did_tv_title);
        holder.did_tv_desc = (TextView) view.findViewById(R.id.featured_did_tv_desc);
        holder.did_iv_cover = (ImageView) view.findViewById(R.id.featured_did_iv_cover);
        holder.did_tv_bookname = (TextView) view.findViewById(R.id.featured_did_tv_bookname);
        holder.did_tv_anme = (TextView) view.findViewById(R.id.did_tv_anme);
        holder.did_tv_sort = (TextView) view.findViewById(R.id.did_tv_sort);
        holder.did_tv_wordcount = (TextView) view.findViewById(R.id.featured_did_tv_wordcount);
        holder.did_tv_intro = (TextView) view.findViewById(R.id.did_tv_intro);
        holder.did_content_rv = (RecyclerView) view.findViewById(R.id.featured_did_content_rv);
        holder.did_rl_featured = (RelativeLayout) view.findViewById(R.id.featured_did_rl_featured);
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
        FeaturedHolder holder = (FeaturedHolder) view.getTag();
        final Bean_HomeList data = (Bean_HomeList) item;
        // The list must hold at least one book, since index 0 is read for the featured block.
        final List<Bean_Book> books = data.getTr_booklist();
        setText(holder.did_tv_title, data.getName());
        setText(holder.did_tv_desc, " · " + data.getDesc());
        setText(holder.did_tv_bookname, books.get(0).getBookname());
        setText(holder.did_tv_anme, books.get(0).getAuthorname());
        setText(holder.did_tv_sort, books.get(0).getClassname());
        setText(holder.did_tv_wordcount, DisplayUtils.formatWordCount(books.get(0).getWordcount()));
        setText(holder.did_tv_intro, books.get(0).getIntro());

        // A new listener on each bind captures this row's section and full list; it opens the book
        // at index 0.
        holder.did_rl_featured.setOnClickListener(new FeaturedClickListener(this, data, books));
        ImageLoader.displayImage(books.get(0).getImage(), holder.did_iv_cover, ImageOptions.featuredCoverOptions);

        // the first book is featured above, the rest go into the grid
        List<Bean_Book> tempbooks = new ArrayList<>();
        // Starting at 1 leaves the featured book out: 9 books give a grid of 8, and one book gives
        // an empty grid.
        for (int i = 1; i < books.size(); i++) {
            tempbooks.add(books.get(i));
        }
        BookCoverAdapter adapter = new BookCoverAdapter(getContext(), tempbooks);
        holder.did_content_rv.setLayoutManager(new MyStaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL, view.getContext()));
        // With nested scrolling off, the grid does not scroll separately inside the outer list.
        holder.did_content_rv.setNestedScrollingEnabled(false);
        // The listener is given tempbooks, so cover position 0 maps to the section's second book.
        adapter.setListener(new FeaturedItemClickListener(this, data, tempbooks));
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
     * Logs the fixed event with the given text under the key position; both click listeners of
     * this adapter pass the section name.
     */
    public void reportAccess(String position) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        Analytics.logEvent("access_shucheng", bundle);
    }
}
