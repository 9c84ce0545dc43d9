/*
 * Renders a row of three book tiles from a Bean_BookShopV1's recommended list. getView caches each
 * tile's layout, cover and title in a ThreeBookHolder tag and sends tile taps to the shared click
 * listener. bindView shuffles the list, takes its first three books, tags each tile with its book,
 * and loads the covers and titles.
 */
package com.prinetra.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_BookShopV1;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.Collections;
import java.util.List;

public class ThreeBookAdapter extends BaseItemAdapter<Base_Bean> {


    public ThreeBookAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.three_book_row_v1);
        ThreeBookHolder holder = new ThreeBookHolder(this);
        holder.leftView = convertView.findViewById(R.id.left_layout);
        holder.middleView = convertView.findViewById(R.id.middle_layout);
        holder.rightView = convertView.findViewById(R.id.right_layout);

        holder.leftImage = (ImageView) convertView.findViewById(R.id.left_book_image);
        holder.middleImage = (ImageView) convertView.findViewById(R.id.middle_book_image);
        holder.rightImage = (ImageView) convertView.findViewById(R.id.right_book_image);

        holder.leftTitle = (TextView) convertView.findViewById(R.id.left_book_title);
        holder.middleTitle = (TextView) convertView.findViewById(R.id.middle_book_title);
        holder.rightTitle = (TextView) convertView.findViewById(R.id.right_book_title);

        holder.leftView.setOnClickListener(clickListener);
        holder.middleView.setOnClickListener(clickListener);
        holder.rightView.setOnClickListener(clickListener);

        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        ThreeBookHolder holder = (ThreeBookHolder) convertView.getTag();
        List<Bean_Book> recommendBooks = ((Bean_BookShopV1) object).getTr_booklist();

        // The shuffle reorders the bean's own list in place. Every rebind of the same item can
        // therefore show a different three books, and the list stays reordered afterwards.
        Collections.shuffle(recommendBooks);
        // With fewer than three books, including an empty list, the method returns after the
        // shuffle and leaves the tiles' tags, covers and titles as they were. A null list throws
        // in shuffle instead.
        if (recommendBooks.size() < 3) return;

        Bean_Book leftBook = recommendBooks.get(0);
        Bean_Book middleBook = recommendBooks.get(1);
        Bean_Book rightBook = recommendBooks.get(2);

        // The tags let the shared click listener read which book a tapped tile shows.
        holder.leftView.setTag(leftBook);
        holder.middleView.setTag(middleBook);
        holder.rightView.setTag(rightBook);

        imageLoader.displayImage(leftBook.getImage(), holder.leftImage, ImageOptions.COVER);
        imageLoader.displayImage(middleBook.getImage(), holder.middleImage, ImageOptions.COVER);
        imageLoader.displayImage(rightBook.getImage(), holder.rightImage, ImageOptions.COVER);

        holder.leftTitle.setText(leftBook.getBookname());
        holder.middleTitle.setText(middleBook.getBookname());
        holder.rightTitle.setText(rightBook.getBookname());
    }
}
