/*
 * Fills red pack rows through CommonAdapter's convertItem, showing the amount followed by the app
 * name and the ticket text. A row is highlighted only when showHighlight is on and its position
 * equals selectedIndex, which starts at 2, the third row. Both setters trigger a full refresh, but
 * setSelectedIndex skips it when the index is unchanged.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.view.View;

import com.prinetra.commont.bean.RedPackBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.customviews.adapter.CommonAdapter;
import com.prinetra.customviews.adapter.ViewHolder;

import java.util.List;

public class RedPackAdapter extends CommonAdapter<RedPackBean> {
    private int selectedIndex=2;

    private boolean showHighlight=true;

    public RedPackAdapter(Context context, int layoutId, List<RedPackBean> datas) {
        super(context, layoutId, datas);
    }

    public void setSelectedIndex(int index)
    {
        if(index==selectedIndex)
            return;
        selectedIndex=index;
        notifyDataSetChanged();
    }

    @Override
    protected void convertItem(ViewHolder holder, RedPackBean item, int position) {
        holder.setText2(R.id.item_red_pack_money,item.getMoney()+ AppSettings.getInstance().getAppName());
        holder.setText2(R.id.item_red_pack_desc,item.getTicket());
        View backgroudView=holder.getView(R.id.item_red_pack_bg);
        // Both branches set the background and the badge because rows are reused. For example,
        // with selectedIndex 2 and highlighting on, row 2 gets the selected background and badge,
        // while rows 0 and 1 get the plain background.
        if(!showHighlight||selectedIndex!=position)
        {
            backgroudView.setBackgroundResource(R.drawable.img_reward_bg_blue);
            holder.setVisible(R.id.item_red_pack_badge,false);
        } else
        {
            backgroudView.setBackgroundResource(R.drawable.img_reward_bg_blue_select);
            holder.setVisible(R.id.item_red_pack_badge,true);
        }
    }

    public void setShowHighlight(boolean show)
    {
        showHighlight=show;
        notifyDataSetChanged();
    }
}
