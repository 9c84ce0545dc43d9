/*
 * Shows the enabled activity entries as selectable cards in a RecyclerView, each with a price, a
 * description with its digits highlighted, and a tag image. The constructor and setData skip
 * entries whose enable flag is 0, so positions index the filtered list rather than the caller's
 * list. Selection lives in selectedPosition. A value of -1 follows each bean's own selected flag,
 * -2 shows nothing selected, and any other value marks that one row. ActivityClickListener2 writes
 * selectedPosition directly on a tap. Binding a selected row calls the listener's onSelect, so
 * setListener must run before the first bind that meets a selected row.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.bean.ActivitylistBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * The adapter keeps its own list and only reads the caller's list, adding the beans that pass
     * the enable filter.
     */
    List<ActivitylistBean> items=new ArrayList<>();
    protected ImageLoader imageLoader;
    int selectedPosition=-1;

    ActivitySelectListener2 listener=null;

    public ActivityAdapter(Context context, List<ActivitylistBean>items)
    {
        this.context=context;
        // Positions shift after skipped beans: with enable flags [1,0,1], two rows are shown, and
        // the third bean becomes position 1.
        for(ActivitylistBean bean:items)
        {
            if(bean.getEnable()==0)
                continue;
            this.items.add(bean);
        }
        imageLoader=ImageLoader.getInstance();
    }
    public ActivityViewHolder2 createHolder(ViewGroup parent, int viewType) {
        //加载Item的布局
        View view=LayoutInflater.from(context).inflate(R.layout.item_activity2,parent,false);

        return new ActivityViewHolder2(this,view);
    }

    public void setSelectedPosition(int index)
    {
        // Once the value is -2, setSelectedPosition ignores new indices, although a tap still
        // overwrites it. The full refresh re-runs bindHolder, so the old row clears and the new
        // one fires onSelect.
        if(selectedPosition==-2)
            return;
        selectedPosition=index;
        notifyDataSetChanged();
    }

    public void setListener(ActivitySelectListener2 listener)
    {
        this.listener=listener;
    }

    public void bindHolder(ActivityViewHolder2 holder, int position) {
        //设置数据
            if(selectedPosition==-1) {
                if (items.get(position).getSelected() == 1) {
                    holder.container.setSelected(true);
                    listener.onSelect(items.get(position));
                } else {
                    holder.container.setSelected(false);
                }
                } else if(selectedPosition==-2)
            {
                holder.container.setSelected(false);
            }
            else {
            // The selected row is reported again on each rebind, so onSelect can fire more than
            // once for the same bean.
            if (position == selectedPosition) {
                holder.container.setSelected(true);
                listener.onSelect(items.get(position));
            } else {
                holder.container.setSelected(false);
            }
        }

        // original is held in hundredths and printed with double concatenation, so 1990 shows as
        // 19.9 and 2000 shows as 20.0.
        double d=items.get(position).getOriginal();
        holder.priceView.setText(d/100+"");
        holder.descView.setText(Html.fromHtml(formatPoints(items.get(position).getGivepointinfo())));
        imageLoader.displayImage(items.get(position).getTagimg(),holder.tagImage);
        // A new listener is attached on every bind, so a recycled holder reports its current
        // position.
        holder.itemView.setOnClickListener(new ActivityClickListener2(this,position));
    }

    // Wraps runs of digits and '%' in a colored font tag for Html.fromHtml
    private String formatPoints(String pointinfo)
    {
        String str="";

        // Null or empty input gives an empty string, which renders as blank text.
        if(pointinfo==null||"".equals(pointinfo))
            return str;
        // hasInt records whether the previous character was inside a highlighted run. A tag
        // therefore opens only at the start of a run and closes at its first non-matching
        // character.
        boolean hasInt=false;
        // For example, 'Get 50% off' becomes 'Get <font color='#F6558F'>50%</font> off'.
        for(int i=0;i<pointinfo.length();i++)
        {
            if((pointinfo.charAt(i)>='0'&&pointinfo.charAt(i)<='9')||pointinfo.charAt(i)=='%')
            {
                if(!hasInt)
                {
                    if(str.length()>0)
                       str+="<font color='#F6558F'>";
                    else
                        str+="<font color='#F6558F'>";
                }
                str+=pointinfo.charAt(i);
                hasInt=true;
            } else
            {
                if(hasInt)
                {
                    if(str.length()>0)
                        str+="</font>";
                    else
                        str+="";

                    // A character that ends a run is copied right after the closing tag. A newline
                    // here gets no <Br/>, so '5\n' yields the font-wrapped 5 followed by a bare
                    // newline.
                    str+=pointinfo.charAt(i);
                } else
                {
                    if (str.length() > 0) {
                        str += pointinfo.charAt(i);
                        // Html.fromHtml treats a raw newline as whitespace, so a <Br/> is added to
                        // keep the line break. A newline is then both kept and followed by the
                        // tag, for example 'a\n' gives 'a\n<Br/>'.
                        if (pointinfo.charAt(i) == '\n')
                            str += "<Br/>";
                    } else
                        str +=pointinfo.charAt(i);
                }
                hasInt=false;
            }
        }

        // Closes a run that reaches the end of the text so the tag is balanced, for example '100'
        // becomes the font tag around 100.
        if(hasInt)
        {
            if (str.length() > 0)
                str += "</font>";
            else
                str += "";
        }
        return str;
    }
    /**
     * Refills the same list object in place using the same enable filter as the constructor.
     * selectedPosition is left unchanged, so afterwards it may point at a different bean.
     */
    public void setData(List<ActivitylistBean>items)
    {
        if(this.items!=null&&this.items.size()!=0)
            this.items.clear();
        for(ActivitylistBean bean:items)
        {
            if(bean.getEnable()==0)
                continue;
            this.items.add(bean);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns createHolder's ActivityViewHolder2.
        bindHolder((ActivityViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
