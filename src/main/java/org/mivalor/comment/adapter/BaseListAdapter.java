/*
 * List adapter that hands each row to an ItemAdapter chosen by the item's getWf_type value. Items
 * sit in a list created on the first addItems, and typeAdapters maps type values to their
 * adapters. Every type present in the items must be registered through addTypeAdapter before the
 * list draws, because getView looks the adapter up with no fallback.
 */
package org.mivalor.comment.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.ui.ItemAdapter;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class BaseListAdapter<T extends Wf_BaseBean> extends ListAdapterBase<T> {
    protected List<T> items;

    /**
     * Keyed by the value each item returns from getWf_type.
     */
    protected SparseArray<ItemAdapter<T>> typeAdapters = new SparseArray<ItemAdapter<T>>();

    /**
     * Android requires every getItemViewType result to lie between 0 and getViewTypeCount() - 1,
     * so type values must stay within 0..19.
     */
    protected int viewTypeCount = 20;

    public BaseListAdapter(Activity activity) {
        super(activity);
    }

    public ItemAdapter<T> getTypeAdapter(int adapterType) {
        return typeAdapters.get(adapterType);
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void addTypeAdapter(int adapterType, ItemAdapter<T> adapter) {
        typeAdapters.put(adapterType, adapter);
        // The adapter receives the owning activity when it is registered.
        adapter.setActivity(this.activity);
    }

    public void addItems(List<T> i) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        // New items are appended after existing ones; clearItems empties the list but keeps it.
        items.addAll(i);
    }

    public void removeItem(T o) {
        items.remove(o);
    }

    public T getItemAt(int position) {
        // Null comes back only for a missing or empty list; an index outside a non-empty list
        // throws IndexOutOfBoundsException.
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).getWf_type();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAdapter<T> tItemAdapter = typeAdapters.get(getItemViewType(position));
        View view = convertView;
        // Only a newly created view goes through com.zhy.autolayout.c.c.a; a recycled view skips
        // creation and that call.
        if (view == null) {
            view = typeAdapters.get(getItemViewType(position)).createView(getItemAt(position), position, convertView, parent);
            com.zhy.autolayout.c.c.a(view);
        }
        // Binding runs for both new and recycled views, so bindView must set every field the row
        // shows.
        tItemAdapter.bindView(getItemAt(position), position, view);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

}
