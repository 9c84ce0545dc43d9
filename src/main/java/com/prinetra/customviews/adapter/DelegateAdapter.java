/*
 * Adapts a List to an AdapterView, choosing each row's layout and binding through delegates kept
 * in an ItemViewDelegateManager. getView needs at least one delegate that matches each item,
 * otherwise the manager throws IllegalArgumentException. A row view is inflated only when no
 * recycled view is offered. It is wrapped in a ViewHolder stored as the view's tag and then bound
 * through convertItem, which by default forwards to the matching delegate.
 */
package com.prinetra.customviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prinetra.customviews.adapter.delegate.ItemViewDelegate;
import com.prinetra.customviews.adapter.delegate.ItemViewDelegateManager;

import java.util.List;

public class DelegateAdapter<T> extends BaseAdapter

{
    protected Context context;
    protected List<T> data;
    /**
     * Registry of delegates; the view type numbers it assigns are the ones reported to the
     * AdapterView.
     */
    private ItemViewDelegateManager<T> delegateManager;

    public DelegateAdapter(Context context, List<T> data){
        this.context = context;
        this.data = data;
        delegateManager=new ItemViewDelegateManager<T>();
    }
    private boolean hasItemViewDelegates()
    {
        return delegateManager.getItemViewTypeCount()>0;
    }

    public DelegateAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate)
    {

        delegateManager.addDelegate( itemViewDelegate);
        return this;

    }
    /**
     * Hook called once for each newly inflated row, before its first bind; recycled rows skip it.
     */
    public void onViewHolderCreated(ViewHolder holder,View itemView){
    }


    protected void convertItem(ViewHolder helper, T item,int position)
    {

        delegateManager.convert(helper, item, position);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the slot, not the item, when the data changes.
        return position;
    }


    @Override
    public int getItemViewType(int position)
    {
        if (hasItemViewDelegates())
        {
            return   delegateManager.getItemViewType(data.get(position), position);
        }
        return super.getItemViewType(position);

    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // The layout is resolved on every call but used only when a new row is inflated.
        int layoutId=delegateManager.getItemViewDelegate(data.get(position), position).getItemViewLayoutId();

        if(convertView==null){

            View itemView = LayoutInflater.from(context).inflate(
                    layoutId, parent, false);
            viewHolder =  new ViewHolder(context,itemView,parent,position);
            viewHolder.layoutId=layoutId;
            onViewHolderCreated(viewHolder,viewHolder.getConvertView());
            com.zhy.autolayout.c.c.a(viewHolder.getConvertView());

        }else {
            // A recycled row already carries its holder as tag, set in the ViewHolder constructor;
            // only the position is refreshed and the cached child views are reused.
            viewHolder=(ViewHolder) convertView.getTag();
            viewHolder.position=position;
        }
        convertItem(viewHolder,getItem(position),position);

        return viewHolder.getConvertView();

    }

    @Override
        public int getViewTypeCount()
        {
            if (hasItemViewDelegates())
            {
               // The manager numbers types 0..n-1, which keeps every type returned by
               // getItemViewType below this count, as ListView requires.
               return delegateManager.getItemViewTypeCount();
            }
            return super.getViewTypeCount();
        }
}
