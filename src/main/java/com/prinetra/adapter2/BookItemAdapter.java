/*
 * Builds and fills one book row. getView inflates the layout, puts its child views into a
 * RecommendHolder stored as the tag and sends root taps to the shared clickListener. bindView
 * loads the cover and an avatar image built from the author id, then fills the texts.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.mainapp.R;
import com.prinetra.reader.display.DisplayUtils;

import org.elrivex.mini.ui.BaseItemAdapter;

public class BookItemAdapter extends BaseItemAdapter<Base_Bean> {

    public BookItemAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_book_rank);
        RecommendHolder holder = new RecommendHolder(this);
        holder.cover = (ImageView) view.findViewById(R.id.book_cover);
        holder.name = (TextView) view.findViewById(R.id.book_name);
        holder.author = (TextView) view.findViewById(R.id.author);
        holder.category = (TextView) view.findViewById(R.id.category);
        holder.rating = (TextView) view.findViewById(R.id.rating);
        holder.count = (TextView) view.findViewById(R.id.count);
        holder.extra = (TextView) view.findViewById(R.id.extra);
        holder.badge = (ImageView) view.findViewById(R.id.author_avatar);
        holder.root = view.findViewById(R.id.book_root);
        holder.root.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
        Bean_Book item1 = (Bean_Book) item;
        RecommendHolder tag = (RecommendHolder) holder.getTag();
        imageLoader.displayImage(item1.getImage(), tag.cover, ImageOptions.cover);
        imageLoader.displayImage(DisplayUtils.avatarUrl(item1.getAuthorid()), tag.badge, ImageOptions.avatar);
        // The views are filled by the code's mapping, not by their ids: author gets intro,
        // category gets authorname, rating gets classname and count gets isserial. The last two
        // are each followed by " · ".
        setText(tag.name, item1.getBookname());
        String author = item1.getIntro();
        setText(tag.author, author);
        setText(tag.category, item1.getAuthorname());
        setText(tag.rating, item1.getClassname() + " · ");
        setText(tag.count, item1.getIsserial() + " · ");
        String extra = DisplayUtils.formatWordCount(item1.getWordcount());
        setText(tag.extra, extra);
        // The root carries the bound book as its tag, so a tap handed to clickListener can tell
        // which book the row shows.
        tag.root.setTag(item1);
    }
}
