/*
 * Renders one reply in a ranked list. getView caches the content, time, user name, rank and avatar
 * views in a ReplyHolder tag. bindView fills them from a Bean_Reply, formats the text and time,
 * and chooses the rank badge from the row's position.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Reply;
import com.prinetra.mainapp.R;
import com.prinetra.utils.ContentFormatter;

import org.elrivex.mini.ui.BaseItemAdapter;
import org.elrivex.mini.util.TimeFormatter;

public class ReplyAdapter extends BaseItemAdapter<Base_Bean> {

    public ReplyAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.user_reply_row);
        ReplyHolder holder = new ReplyHolder(this);
        holder.content = (TextView) convertView.findViewById(R.id.reply_content);
        holder.time = (TextView) convertView.findViewById(R.id.reply_time);
        holder.userName = (TextView) convertView.findViewById(R.id.username);
        holder.rank = (TextView) convertView.findViewById(R.id.discuss_item_top);
        holder.avatar = (ImageView) convertView.findViewById(R.id.reader_icon);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        ReplyHolder holder = (ReplyHolder) convertView.getTag();
        Bean_Reply item = (Bean_Reply) object;

        holder.content.setText(ContentFormatter.format(item.getReplyContent()));
        holder.userName.setText(item.getReplyUserName());
        // The reply timestamp is turned into a string before TimeFormatter converts it to a
        // relative time.
        holder.time.setText(TimeFormatter.toRelativeTime(String.valueOf(item.getReplyDatetime())));

        // Positions 0 to 2 get the highlighted badge reading "TOP1" to "TOP3". From position 3 on,
        // the grey badge shows the one-based number followed by the ceng string, so position 3
        // shows "4" plus that string.
        if (position < 3) {
            holder.rank.setBackgroundResource(R.drawable.top_header_bg);
            holder.rank.setText("TOP" + (position + 1));
            holder.rank.setTextColor(convertView.getResources().getColor(R.color.red_ff399E));
        } else {
            holder.rank.setBackgroundResource(R.drawable.top_normal_bg);
            holder.rank.setText((position + 1) + activity.getString(R.string.ceng));
            holder.rank.setTextColor(convertView.getResources().getColor(R.color.gray_42));
        }
        // The avatar uses the ImageLoader singleton with the avatar options rather than the
        // inherited loader.
        ImageLoader.getInstance().displayImage(item.getUserHand(), holder.avatar, ImageOptions.AVATAR);
    }
}
