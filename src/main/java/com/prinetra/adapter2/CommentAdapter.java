/*
 * Renders one ranked comment row. getView inflates the row, sends clicks on clickView to the
 * adapter's listener and stores a CommentViewHolder as the tag. bindView casts the item to
 * Bean_Comment and tags clickView with it, so the listener can tell which comment was tapped. It
 * then fills in the content, author, time, reply count, rank badge and avatar.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.utils.ContentFormatter;

import org.elrivex.mini.ui.BaseItemAdapter;
import org.elrivex.mini.util.TimeFormatter;

public class CommentAdapter extends BaseItemAdapter<Base_Bean> {
    public CommentAdapter(View.OnClickListener listener){
        super(listener);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        View itemView = inflate(R.layout.view_rank_item);
        CommentViewHolder viewHolder = new CommentViewHolder(this);
        viewHolder.rankView = ((TextView)itemView.findViewById(R.id.tv_rankscore));
        itemView.setTag(viewHolder);
        viewHolder.clickView = itemView.findViewById(R.id.rl_comment_item);
        viewHolder.clickView.setOnClickListener(listener);
        viewHolder.contentView = (TextView)itemView.findViewById(R.id.tv_title);
        viewHolder.timeView = (TextView) itemView.findViewById(R.id.tv_time);
        viewHolder.userNameView = (TextView)itemView.findViewById(R.id.tv_author_name);
        viewHolder.avatarView = (ImageView)itemView.findViewById(R.id.iv_comment_author_img);
        viewHolder.replyCountView = (TextView)itemView.findViewById(R.id.tv_reply_count);
        return itemView;
    }

    @Override
    public void bindView(Base_Bean data, int position, View view) {
        CommentViewHolder viewHolder = (CommentViewHolder) view.getTag();
        Bean_Comment bean = (Bean_Comment) data;
        viewHolder.clickView.setTag(bean);
        viewHolder.contentView.setText(ContentFormatter.format(bean.getCmtContent()));
        viewHolder.userNameView.setText(bean.getUserName());
        // getCreatDatetime() goes through String.valueOf because toRelativeTime takes a String.
        viewHolder.timeView.setText(TimeFormatter.toRelativeTime(String.valueOf(bean.getCreatDatetime())));
        // The reply count is joined directly to the comment_count_forum string, with no space
        // added.
        viewHolder.replyCountView.setText(bean.getReplyCount() + activity.getString(R.string.comment_count_forum));
        // A bean position of -1 takes the rank from the list position. Positions 0 to 2 become
        // TOP1 to TOP3 in the orange border style, and position 4, for example, becomes 5 followed
        // by rank_unit in the second style.
        if(bean.getPosition() == -1) {
            if (position < 3) {
                viewHolder.rankView.setBackgroundResource(R.drawable.shape_base_border_rank);
                viewHolder.rankView.setText("TOP" + (position + 1));
                viewHolder.rankView.setTextColor(view.getResources().getColor(R.color.base_orange_color_forum));
            } else {
                viewHolder.rankView.setBackgroundResource(R.drawable.shape_base_border_rank_2);
                viewHolder.rankView.setText((position + 1) + activity.getString(R.string.rank_unit));
                viewHolder.rankView.setTextColor(view.getResources().getColor(R.color.base_rank_number_color));
            }
        } else {
            // Any other bean position is shown as TOP plus that value plus one, so 2 gives TOP3;
            // background and text color are left as they already are.
            viewHolder.rankView.setText("TOP" + (bean.getPosition() + 1));
        }
        // The avatar is loaded from getUserHand() through the shared Universal Image Loader
        // instance with the avatar display options.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(bean.getUserHand(), viewHolder.avatarView, ImageOptions.avatar);
    }
}
