/*
 * Renders the home tabs from the caller's list and highlights the tab at selectedIndex with red
 * bold text, a visible indicator and a white background. The other tabs get the unselected colour,
 * normal weight, a hidden indicator and a light grey background. setSelectedIndex only stores the
 * index, so the caller must refresh the adapter for the highlight to move. Taps reach the callback
 * from setListener through HomeTabClickListener without changing the selection here.
 */
package com.prinetra.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.utils.AppContext;

import java.util.List;

public class HomeTabAdapter extends RecyclerView.Adapter{
    List<Bean_HomeList> tabs;
    int selectedIndex=0;

    HomeTabClickCallback listener=null;

    public HomeTabAdapter(List<Bean_HomeList> tabs, int selectedIndex)
    {
        this.tabs=tabs;
        this.selectedIndex=selectedIndex;
    }

    public HomeTabViewHolder createHolder(ViewGroup parent, int viewType) {
        //加载Item的布局
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tab,parent,false);

        return new HomeTabViewHolder(this,view);
    }

    public void setSelectedIndex(int index)
    {
        selectedIndex=index;
    }

    public void setListener(HomeTabClickCallback listener)
    {
        this.listener=listener;
    }

    public void bindHolder(HomeTabViewHolder holder, int position) {
        //设置数据
        holder.nameView.setText(tabs.get(position).getName());
        // Both branches set every styled property because holders are reused. Otherwise a recycled
        // holder would carry the highlight onto another tab.
        if(position==selectedIndex)
        {
            holder.nameView.setTextColor(AppContext.getInstance().getResources().getColor(R.color.colorRed));
            holder.nameView.getPaint().setFakeBoldText(true);
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder. background.setBackgroundColor(Color.WHITE);
        } else {
            holder.nameView.setTextColor(AppContext.getInstance().getResources().getColor(R.color.item_home_tab_unselect));
            holder.nameView.getPaint().setFakeBoldText(false);
            holder.indicatorView.setVisibility(View.GONE);
            holder. background.setBackgroundColor(0xfffbfbfb);
        }
        holder.itemView.setOnClickListener(new HomeTabClickListener(this,position));
    }
    @Override
    public int getItemCount() {
        // A null tab list counts as zero tabs.
        if(tabs!=null)
            return tabs.size();
        else
            return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HomeTabViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
