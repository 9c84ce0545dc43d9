/*
 * Lists ordered books. Each row shows a cover, a title, a line with class, serial state and word
 * count, and the last update time. getView inflates a row into a ListItemViewHolder and wires the
 * status view and the row layout to the shared click listener. bindView fills the row from a
 * Bean_Getuserorderlist and tags both clickable views with that item.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.f_2;
import com.prinetra.commont.bean.Bean_Getuserorderlist;
import com.prinetra.reader.display.DisplayUtils;

import org.elrivex.mini.ui.BaseListAdapter;
import org.elrivex.mini.util.TimeFormatter;

/**
 * Raw type: items arrive as Object and are cast in bindView.
 */
public class OrderListAdapter extends BaseListAdapter {


    public OrderListAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Object object, int position, View convertView, ViewGroup parent) {
        View rootView = inflate(R.layout.item_book_order);
        ListItemViewHolder holder = new ListItemViewHolder(this);
        holder.coverView = (ImageView) rootView.findViewById(R.id.coverView);
        holder.titleView = (TextView) rootView.findViewById(R.id.titleView);
        holder.authorView = (TextView) rootView.findViewById(R.id.authorView);
        holder.tagView = (TextView) rootView.findViewById(R.id.tagView);
        holder.statusView = (TextView) rootView.findViewById(R.id.statusView);
        holder.statusView.setOnClickListener(clickListener);
        holder.rootLayout = (RelativeLayout) rootView.findViewById(R.id.rootLayout);
        holder.rootLayout.setOnClickListener(clickListener);
        rootView.setTag(holder);
        return rootView;
    }

    @Override
    public void bindView(Object object, int position, View convertView) {
        // Every item must be a Bean_Getuserorderlist, or the cast throws.
        Bean_Getuserorderlist item = (Bean_Getuserorderlist) object;

        ListItemViewHolder holder = (ListItemViewHolder) convertView.getTag();

        f_2.a(getContext()).a(item.getBookimage()).a(R.drawable.no_cover).a(holder.coverView);
        holder.titleView.setText(item.getBookname());

        // Only the value 1 selects the serial label; any other value shows the unserial label.
        // Both versions join three parts with a middle dot.
        if (item.getIslianzai() == 1) {
            holder.authorView.setText(DisplayUtils.levelIconRes(String.valueOf(item.getNovelclass())) + "·" + context.getResources().getString(R.string.btn_book_serial) + "·" + DisplayUtils.formatWordCount(item.getContentbyte()));
        } else {
            holder.authorView.setText(DisplayUtils.levelIconRes(String.valueOf(item.getNovelclass())) + "·" + context.getResources().getString(R.string.btn_book_unserial) + "·" + DisplayUtils.formatWordCount(item.getContentbyte()));
        }

        StringBuilder update = new StringBuilder();
        // The update line is the order_update_at label followed by the last chapter time,
        // formatted to the minute.
        update.append(context.getString(R.string.order_update_at))
                .append(TimeFormatter.toMinuteString(item.getLastchaptertime()));
        holder.tagView.setText(update.toString());

        // Both clickable views carry the same item, so a tap on either one leads to it.
        holder.statusView.setTag(item);
        holder.rootLayout.setTag(item);
    }
}
