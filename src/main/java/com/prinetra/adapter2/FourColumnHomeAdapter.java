/*
 * Creates and fills one home-list row that shows all of a section's books in a four-span cover
 * grid, with no featured book. createView caches the row's views in a SectionViewHolder set as the
 * view's tag. bindView expects such a view; it fills the title, builds a new BookCoverAdapter and
 * layout manager on each call, and shows or hides the header link by section id.
 */
package com.prinetra.adapter2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.adapter.BookCoverAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.ListItemProvider;

import java.util.List;

public class FourColumnHomeAdapter extends ListItemProvider<Base_Bean> {

    public FourColumnHomeAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View createView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder = new SectionViewHolder(this);
        View view = inflate(R.layout.find_list_four);
        holder.titleText = (TextView) view.findViewById(R.id.four_column_title_text);
        holder.descText = (TextView) view.findViewById(R.id.desc_text);
        holder.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        holder.moreView = (TextView) view.findViewById(R.id.did_section_title);
        holder.sectionLayout = (LinearLayout) view.findViewById(R.id.did_section_layout);
        // The listener passed to the constructor goes on every row's header; bindView tags the
        // layout with the row's section bean.
        holder.sectionLayout.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, final int position, View view) {
        final Bean_HomeList section = (Bean_HomeList) item;
        final List<Bean_Book> books = section.getTr_booklist();
        SectionViewHolder holder = (SectionViewHolder) view.getTag();

            setText(holder.titleText, section.getName());
            setText(holder.descText, " · " + section.getDesc());
            // Four vertical spans; a new manager is set on every bind, and nested scrolling is
            // turned off so the grid does not scroll separately.
            holder.recyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(4,
                    StaggeredGridLayoutManager.VERTICAL, view.getContext()));
            BookCoverAdapter adapter1 = new BookCoverAdapter(view.getContext(), books);
            holder.recyclerView.setNestedScrollingEnabled(false);
            // The whole book list is passed here, so cover positions match list indexes one to
            // one.
            adapter1.setListener(new HomeListClickListener2(this, section, books));
            holder.recyclerView.setAdapter(adapter1);

            // A section id of 0 hides the header link; both branches set visibility, so the result
            // does not depend on the row's earlier state.
            if (section.getSectionid() != 0) {
                holder.sectionLayout.setVisibility(View.VISIBLE);
                setText(holder.moreView, section.getSectionname());
                holder.sectionLayout.setTag(section);
            } else {
                holder.sectionLayout.setVisibility(View.GONE);
            }

    }
    /**
     * Logs the fixed event with the given text under the key position.
     */
    public void reportAccess(String position) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        Analytics.logEvent("access_shucheng",bundle);
    }
}
