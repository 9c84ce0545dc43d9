/*
 * Shows one home section as a title, a description, a more button and a nested cover grid. getView
 * inflates the layout and stores a GridSectionHolder as the tag. bindView fills the texts, tags
 * the more button with the section and attaches a new BookCoverAdapter whose taps go to
 * GridItemClickListener2 with the same book list.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.adapter.BookCoverAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.List;

public class GridSectionAdapter extends BaseItemAdapter<Base_Bean> {

    public GridSectionAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        GridSectionHolder holder = new GridSectionHolder(this);
        View view = inflate(R.layout.layout_grid_section);
        holder.titleText = (TextView) view.findViewById(R.id.section_title);
        holder.descText = (TextView) view.findViewById(R.id.grid_section_desc);
        holder.moreView = (TextView) view.findViewById(R.id.section_more);
        // Taps on more go to the shared clickListener. bindView later sets the section as this
        // view's tag, so the tap can be tied to it.
        holder.moreView.setOnClickListener(clickListener);
        holder.recyclerView = (RecyclerView) view.findViewById(R.id.grid_list);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
        Bean_HomeList item1 = (Bean_HomeList) item;
        List<Bean_Book> ds = item1.getTr_booklist();
        GridSectionHolder tag = (GridSectionHolder) holder.getTag();
        setText(tag.titleText, item1.getName());
        tag.moreView.setTag(item1);
        setText(tag.descText, item1.getDesc());
        // A new layout manager and adapter are made on each bind, so the grid always shows this
        // item's books. Nested scrolling is turned off so the inner list moves with the outer one.
        tag.recyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(4,1, holder.getContext()));
        BookCoverAdapter bookAdapter = new BookCoverAdapter(holder.getContext(), ds);
        tag.recyclerView.setNestedScrollingEnabled(false);
        bookAdapter.setListener(new GridItemClickListener2(this,ds));
        tag.recyclerView.setAdapter(bookAdapter);
    }
}
