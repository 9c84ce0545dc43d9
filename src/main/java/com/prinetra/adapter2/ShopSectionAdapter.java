/*
 * Renders each bookstore section as a title above a two-column grid of its books. getView inflates
 * the section layout and caches the title and grid views in a ShopSectionHolder tag; no click
 * listener is attached here. bindView reads a Bean_BookShopV1, sets the title and gives the grid a
 * new CategoryAdapter over the section's book list.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.adapter.CategoryAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_BookShopV1;
import com.prinetra.mainapp.R;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.List;

/**
 * 书城板块：标题加两列书籍列表
 */

public class ShopSectionAdapter extends BaseItemAdapter<Base_Bean> {

    public ShopSectionAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean bean, int i, View convertView, ViewGroup viewGroup) {
        convertView = inflate(R.layout.boloson_category_item);
        ShopSectionHolder holder = new ShopSectionHolder(this);
        holder.title = (TextView) convertView.findViewById(R.id.category_item_name);
        holder.bookList = (RecyclerView) convertView.findViewById(R.id.category_item_childrenlist);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean bean, int i, View convertView) {
        ShopSectionHolder holder = (ShopSectionHolder) convertView.getTag();
        Bean_BookShopV1 bookShopBean = (Bean_BookShopV1) bean;
        List<Bean_Book> mBookClassChildBean = bookShopBean.getTr_booklist();
        setText(holder.title, bookShopBean.getName());
        // A new CategoryAdapter and layout manager are built on every bind, and both take the
        // adapter's getContext rather than the view's context.
        CategoryAdapter categoryAdapter = new CategoryAdapter(
                mBookClassChildBean, getContext());
        holder.bookList
                .setLayoutManager(new MyStaggeredGridLayoutManager(
                        2, StaggeredGridLayoutManager.VERTICAL, getContext()));
        holder.bookList.setAdapter(categoryAdapter);

    }

}
