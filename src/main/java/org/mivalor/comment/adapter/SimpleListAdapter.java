package org.mivalor.comment.adapter;

import android.app.Activity;

import java.util.List;

import org.elrivex.mini.ui.ItemAdapter;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * A BaseListAdapter with one row adapter for every item, whatever its Wf_type.
 */
public class SimpleListAdapter<T extends Wf_BaseBean> extends BaseListAdapter<T> {

    public SimpleListAdapter(ItemAdapter<T> itemAdapter, Activity activity) {
        super(activity);
        addTypeAdapter(0, itemAdapter);
    }

    /**
     * Shows the given list itself (not a copy), so later changes to it show after
     * notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
