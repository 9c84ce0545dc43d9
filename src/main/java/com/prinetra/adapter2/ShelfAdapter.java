/*
 * Shows one home section as a title, a description, a more button and a nested list of book
 * summaries. getView inflates the layout and stores a ShelfHolder as the tag. bindView fills the
 * texts, attaches a new BookSummaryAdapter whose taps go to ShelfItemClickListener, and hides
 * parts of the row by section type.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.adapter.BookSummaryAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.List;

public class ShelfAdapter extends BaseItemAdapter<Base_Bean> {

    public ShelfAdapter(View.OnClickListener listener) {
        super(listener);

    }

    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.comment_section_replace);
        ShelfHolder holder = new ShelfHolder(this);

        holder.titleText = (TextView) view.findViewById(R.id.section_name);
        holder.descText = (TextView) view.findViewById(R.id.section_desc);
        holder.recyclerView = (RecyclerView) view.findViewById(R.id.section_list);
        holder.sectionLayout = (TextView) view.findViewById(R.id.section_fix);
        holder.moreView = (TextView) view.findViewById(R.id.section_more);
        // Taps on more go to the shared clickListener, and bindView tags this view with the
        // section.
        holder.moreView.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
        Bean_HomeList item1 = (Bean_HomeList) item;
        List<Bean_Book> ds = item1.getTr_booklist();
        ShelfHolder tag = (ShelfHolder) holder.getTag();
        setText(tag.titleText, item1.getName());
        setText(tag.descText, item1.getDesc());
        final BookSummaryAdapter adapter = new BookSummaryAdapter(holder.getContext(), ds);
        // The layout manager is built with 2 where the other section adapters pass 4. Nested
        // scrolling is off so the list moves with the outer one.
        tag.recyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(2,1, holder.getContext()));
        tag.recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new ShelfItemClickListener(this,ds));
        tag.recyclerView.setAdapter(adapter);
        tag.moreView.setTag(item1);
        // Type 6 hides the more button and the section_fix view. Type 4 hides only the
        // description. Other types change no visibility here.
        if (item1.getType() == 6) {
            tag.moreView.setVisibility(View.GONE);
            tag.sectionLayout.setVisibility(View.GONE);
        } else if (item1.getType() == 4) {
            tag.descText.setVisibility(View.GONE);
        }

    }
}
