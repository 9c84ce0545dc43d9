/*
 * Shows a home-list item as one wide image, the first book's picture. getView inflates the layout,
 * hands image taps to the shared clickListener and stores an ImageBannerHolder as the tag.
 * bindView loads the picture with ImageOptions.wideImage.
 */
package com.prinetra.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class ImageBannerAdapter extends BaseItemAdapter<Base_Bean> {
    
    public ImageBannerAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_image);
        ImageBannerHolder holder = new ImageBannerHolder(this);
        holder.imageView = (ImageView) view.findViewById(R.id.header_image);
        holder.imageView.setOnClickListener(clickListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
        ImageBannerHolder tag= (ImageBannerHolder) holder.getTag();
        Bean_HomeList item1=(Bean_HomeList)item;
        // Only the first book is used, so the list needs at least one entry; get(0) on an empty
        // list throws.
        Bean_Book book=item1.getTr_booklist().get(0);
        imageLoader.displayImage(book.getImage(),tag.imageView, ImageOptions.wideImage);
        // The book becomes the image's tag, which ties a tap to it.
        tag.imageView.setTag(book);
    }
}
