/*
 * Shows a home-list item as one featured book, with its image and an HTML description. getView
 * inflates the layout, sends taps on the root to the shared clickListener and stores a
 * SingleBookHolder as the tag. bindView fills these views from the first book.
 */
package com.prinetra.adapter2;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class SingleBookAdapter extends BaseItemAdapter<Base_Bean> {

    public SingleBookAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_single_book);
        SingleBookHolder holder = new SingleBookHolder(this);
        holder.rootLayout = (LinearLayout) view.findViewById(R.id.single_book_root);
        holder.imageView = (ImageView) view.findViewById(R.id.image_view);
        holder.infoText = (TextView) view.findViewById(R.id.description);
        holder.rootLayout.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
        SingleBookHolder tag = (SingleBookHolder) holder.getTag();
        Bean_HomeList item1 = (Bean_HomeList) item;
        // Needs at least one book; get(0) on an empty list throws.
        Bean_Book book = item1.getTr_booklist().get(0);
        imageLoader.displayImage(book.getImage(), tag.imageView);
        // Html.fromHtml turns the info markup into styled text, so tags such as <b> show as
        // formatting rather than as raw text.
        CharSequence seq = Html.fromHtml(book.getInfo());
        tag.infoText.setText(seq);
        tag.rootLayout.setTag(book);
    }
}
