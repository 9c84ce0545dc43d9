/*
 * Renders a tagged block of books. getView inflates the block and caches its tag icon, title and
 * nested list in a BookListHolder set as the view's tag. bindView, which needs that tag, fills the
 * views from a Bean_HomeList whose data field holds the books as JSON.
 */
package com.prinetra.adapter2;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.adapter.BookGridAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;
import com.prinetra.utils.MyStaggeredGridLayoutManager;

import org.elrivex.mini.ui.BaseItemAdapter;
import org.elrivex.mini.util.JsonUtils;

import java.util.List;

public class BookListAdapter extends BaseItemAdapter<Base_Bean> {


    public BookListAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }


    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.book_grid_layout);
        BookListHolder holder = new BookListHolder(this);
        holder.icon = (ImageView) convertView.findViewById(R.id.h_tag_img);
        holder.title = (TextView) convertView.findViewById(R.id.tv_book_shucheng);
        holder.list = (RecyclerView) convertView.findViewById(R.id.recycler_recommend);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        Bean_HomeList section = (Bean_HomeList) object;
        BookListHolder holder = (BookListHolder) convertView.getTag();

        // Limit types 1 and 2 each pick their own tag drawable; any other value leaves the icon as
        // it was.
        if (section.getLimittype() == 1) {
            holder.icon.setImageResource(R.drawable.h_tag_abcallpay);
        } else if (section.getLimittype() == 2) {
            holder.icon.setImageResource(R.drawable.h_tag_free);
        }

        // Spaces are put around each slash, so "A/B" becomes "A / B". The slash has no special
        // meaning in the pattern, so it matches literally.
        String title = section.getTag().replaceAll("/", " / ");
        setText(holder.title, title);

        // The JSON is parsed again on every bind. A new grid adapter with a three-column vertical
        // layout then replaces the previous one, and it receives the same limit type that chose
        // the icon.
        List<Bean_Book> bookList = JsonUtils.parseArray(section.getData(), Bean_Book.class);
        BookGridAdapter bookGridAdapter = new BookGridAdapter(bookList, activity, section.getLimittype());
        holder.list.setLayoutManager(new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL, convertView.getContext()));
        holder.list.setAdapter(bookGridAdapter);
    }
}
