/*
 * Renders a row with an image and a description text. getView inflates the row, caches its
 * container, image and text views in a DescriptionHolder tag, and sends container taps to the
 * shared click listener. bindView reads that tag to load the bean's image and set its text.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Description;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class DescriptionAdapter extends BaseItemAdapter<Base_Bean> {


    public DescriptionAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }


    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.more_basic_desciption_row_v1);
        DescriptionHolder holder = new DescriptionHolder(this);
        holder.container = (LinearLayout) convertView.findViewById(R.id.item_layout);
        holder.image = (ImageView) convertView.findViewById(R.id.my_wallet_imageView);
        holder.desc = (TextView) convertView.findViewById(R.id.tv_header_title);
        holder.container.setOnClickListener(clickListener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        DescriptionHolder holder = (DescriptionHolder) convertView.getTag();
        Bean_Description description = (Bean_Description) object;
        // The image is loaded by its address through the inherited image loader, with no display
        // options passed.
        imageLoader.displayImage(description.getImage(), holder.image);
        setText(holder.desc, description.getDesc());
    }
}
