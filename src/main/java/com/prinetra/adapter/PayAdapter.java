/*
 * Lists payment methods with a name, sale label and icon, and shows a check mark on the chosen
 * one. selectedType stays -1 until a tap, and until then the check follows each item's own
 * selected flag. After a tap, PayClickListener stores the tapped item's type, and every item of
 * that type is checked. The badge view is hidden only on the last row.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.bean.Bean_Pay_List_Item;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter{
    private Context context;
    List<Bean_Pay_List_Item>items;
    protected ImageLoader imageLoader;
    int selectedType=-1;
    PayWaySelectListener listener=null;

    public PayAdapter(Context context,List<Bean_Pay_List_Item>items)
    {
        this.context=context;
        this.items=items;

        imageLoader=ImageLoader.getInstance();
    }

    public PayViewHolder createHolder(ViewGroup parent, int viewType) {
        //加载Item的布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay, parent, false);

        return new PayViewHolder(this,view);
    }

    public void setListener(PayWaySelectListener listener)
    {
        this.listener=listener;
    }
    public void bindHolder(PayViewHolder holder, int position) {
        //设置数据
        holder.payName.setText(items.get(position).getName());
        holder.saleTagView.setText(items.get(position).getSaletile());
        imageLoader.displayImage(items.get(position).getPaywayimg(),holder.payIcon);

        // Items are matched by type rather than position, so two items that share a type are both
        // checked.
        if(selectedType==-1) {
            if (items.get(position).getSelected() == 1) {
                holder.checkIcon.setSelected(true);
            } else {
                holder.checkIcon.setSelected(false);
            }
        } else
            if (items.get(position).getType()==selectedType)
                holder.checkIcon.setSelected(true);
            else
                holder.checkIcon.setSelected(false);
        // Visibility is set in both branches because holders are recycled. For example, with 3
        // items, only position 2 hides the badge.
        if(position==items.size()-1)
        {
            holder.badgeView.setVisibility(View.GONE);
        } else
            holder.badgeView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new PayClickListener(this,position));
    }
    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns createHolder's PayViewHolder.
        bindHolder((PayViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
