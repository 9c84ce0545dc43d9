package org.mivalor.comment.adapter;

import android.app.Activity;

import java.util.List;

import org.elrivex.mini.ui.ItemAdapter;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * A BaseListAdapter with one row adapter for every item, filled by adding lists (copied in).
 */
public class CommonAdapter<T extends Wf_BaseBean> extends BaseListAdapter<T> {

    public CommonAdapter(ItemAdapter<T> itemAdapter, Activity activity) {
        super(activity);
        addTypeAdapter(0, itemAdapter);
    }

    /** Appends the items; a null list adds nothing. */
    public void addData(List<T> data) {
        if (data != null) {
            addItems(data);
        }
    }

    public void clearData() {
        clearItems();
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
