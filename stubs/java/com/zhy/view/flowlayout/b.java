// Stands for FlowLayout's TagAdapter (com.zhy.view.flowlayout.b): the list of tags and the view
// made for each. The list is kept, not copied, so a changed list shows after TagFlowLayout.a().
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class b<T> {

    private final List<T> items;

    public b(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** Makes the view of the tag at position. */
    public abstract View a(a_2 parent, int position, T item);
}
