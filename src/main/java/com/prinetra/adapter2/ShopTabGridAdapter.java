/*
 * Renders a shop tab as a titled grid of book cards. getView inflates the home item layout, shows
 * its banner area, hides the segment line and stores a ShopTabGridHolder. bindView sets the tab
 * name as the title and gives the RecyclerView a new layout manager and a new BookCardAdapter over
 * the tab's books. Item clicks on that adapter go to a BookClickListener built on the same list.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.adapter.BookCardAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_ShopTab;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.List;

public class ShopTabGridAdapter extends BaseItemAdapter<Base_Bean> {
    public ShopTabGridAdapter(View.OnClickListener clickListener){
        super(clickListener);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.view_home_item);
        ShopTabGridHolder holder = new ShopTabGridHolder(this);
        view.findViewById(R.id.ll_banner).setVisibility(View.VISIBLE);
        holder.titleView = (TextView) view.findViewById(R.id.tv_home_title);
        holder.recyclerView = (RecyclerView) view.findViewById(R.id.rv_lists);
        view.findViewById(R.id.segment_line).setVisibility(View.GONE);
        view.setTag(holder);
        return view;
    }

    /**
     * Shared across rows: each bindView replaces it, so it refers only to the card adapter of the
     * row bound most recently.
     */
    BookCardAdapter gridAdapter;
    @Override
    public void bindView(Base_Bean data, int position, View convertView) {
        Bean_ShopTab bean = (Bean_ShopTab) data;
        ShopTabGridHolder holder = (ShopTabGridHolder) convertView.getTag();
        final List<Bean_Book> bookList = bean.getData();
        holder.titleView.setText(bean.getName());
        holder.recyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(3, 1, convertView.getContext()));
        gridAdapter = new BookCardAdapter(bookList);
        gridAdapter.setOnItemClickListener(new BookClickListener(this, bookList));
        holder.recyclerView.setAdapter(gridAdapter);
    }


}
