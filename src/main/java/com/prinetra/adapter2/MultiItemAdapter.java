/*
 * Lays out a five-card rank block. getView inflates the multi-card layout and stores each card's
 * root, cover image and title in MultiItemViewHolder arrays under indices 1 to 5. It points every
 * card root at the adapter's click listener before saving the holder as the tag. bindView only
 * retrieves that holder from the view's tag.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;

import org.elrivex.mini.ui.BaseItemAdapter;

public class MultiItemAdapter extends BaseItemAdapter<Base_Bean> {
    public MultiItemAdapter(View.OnClickListener clickListener){
        super(clickListener);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.layout_rank_multi);
        MultiItemViewHolder viewHolder = new MultiItemViewHolder(this);
        // Cards use indices 1 to 5 so that index n matches cardview_n; index 0 of each six-slot
        // array stays null.
        viewHolder.rootViews[1] = view.findViewById(R.id.cardview_1);
        viewHolder.rootViews[2] = view.findViewById(R.id.cardview_2);
        viewHolder.rootViews[3] = view.findViewById(R.id.cardview_3);
        viewHolder.rootViews[4] = view.findViewById(R.id.cardview_4);
        viewHolder.rootViews[5] = view.findViewById(R.id.cardview_5);
        // The loop bounds 1 to 5 match those indices; starting at 0 would call setOnClickListener
        // on the null slot and throw.
        for(int i = 1; i < 6; i++){
            viewHolder.rootViews[i].setOnClickListener(listener);
        }

        // Covers and titles use the same indexing but get no click listener, so clicks land on the
        // card roots.
        viewHolder.coverViews[1] = (ImageView) view.findViewById(R.id.iv_thumb_1);
        viewHolder.coverViews[2] = (ImageView) view.findViewById(R.id.iv_thumb_2);
        viewHolder.coverViews[3] = (ImageView) view.findViewById(R.id.iv_thumb_3);
        viewHolder.coverViews[4] = (ImageView) view.findViewById(R.id.iv_thumb_4);
        viewHolder.coverViews[5] = (ImageView) view.findViewById(R.id.iv_thumb_5);
        viewHolder.titleViews[1] = (TextView) view.findViewById(R.id.tv_title_1);
        viewHolder.titleViews[2] = (TextView) view.findViewById(R.id.tv_title_2);
        viewHolder.titleViews[3] = (TextView) view.findViewById(R.id.tv_title_3);
        viewHolder.titleViews[4] = (TextView) view.findViewById(R.id.tv_title_4);
        viewHolder.titleViews[5] = (TextView) view.findViewById(R.id.tv_title_5);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(Base_Bean data, int position, View convertView) {
        MultiItemViewHolder viewHolder = (MultiItemViewHolder) convertView.getTag();
    }
}
