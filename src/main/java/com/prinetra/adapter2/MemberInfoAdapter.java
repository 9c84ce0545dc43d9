/*
 * Renders a member panel from a Bean_Member. getView wires fourteen tappable areas to the one
 * shared click listener and caches the notification block's views in a MemberInfoHolder tag.
 * bindView reads that tag to show the member's notification title and content, then tags the block
 * with the member bean.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Desc;
import com.prinetra.commont.bean.Bean_Member;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class MemberInfoAdapter extends BaseItemAdapter<Base_Bean> {


    public MemberInfoAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }


    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.left_drawer_member_info_v1);
        MemberInfoHolder holder = new MemberInfoHolder(this);
        // Every area shares one listener, so it can tell them apart only through the view it
        // receives, such as by that view's id.
        convertView.findViewById(R.id.header_layout).setOnClickListener(clickListener);
        convertView.findViewById(R.id.my_leadread_layout).setOnClickListener(clickListener);
        convertView.findViewById(R.id.my_books_layout).setOnClickListener(clickListener);
        convertView.findViewById(R.id.my_message_layout).setOnClickListener(clickListener);
        convertView.findViewById(R.id.my_order_layout).setOnClickListener(clickListener);
        // Only the notification block's views go into the holder, because they are the only ones
        // whose text and tag change per bind.
        holder.container = (LinearLayout) convertView.findViewById(R.id.notification_layout);
        holder.content = (TextView) convertView.findViewById(R.id.content_text_view);
        holder.title = (TextView) convertView.findViewById(R.id.title_text_view);

        convertView.findViewById(R.id.spread_layout).setOnClickListener(clickListener);
        convertView.findViewById(R.id.my_wallet_layout).setOnClickListener(clickListener);
        convertView.findViewById(R.id.my_red_packet_layout).setOnClickListener(clickListener);
        holder.container.setOnClickListener(clickListener);
        convertView.findViewById(R.id.btn_linshou).setOnClickListener(clickListener);
        convertView.findViewById(R.id.btn_customer_service).setOnClickListener(clickListener);
        convertView.findViewById(R.id.privilege_list_img).setOnClickListener(clickListener);
        convertView.findViewById(R.id.service_stype_txt).setOnClickListener(clickListener);
        convertView.findViewById(R.id.btn_autopay_server).setOnClickListener(clickListener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        Bean_Member item = (Bean_Member) object;
        MemberInfoHolder holder = (MemberInfoHolder) convertView.getTag();
        // getDesc must not return null, or the next line throws NullPointerException.
        Bean_Desc desc = item.getDesc();

        setText(holder.title, desc.getTitle());
        setText(holder.content, desc.getContent());
        // The member bean travels on the notification block's tag so a tap there can reach it. The
        // other areas get no tag from this adapter.
        holder.container.setTag(item);
    }
}
