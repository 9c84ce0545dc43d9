// Stands for BaseRecyclerViewAdapterHelper's BaseViewHolder (com.chad.library.a.a.l): a
// RecyclerView.ViewHolder that finds views by id (a(int)) and sets texts (a(int, CharSequence)).
package com.chad.library.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class l extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public l(View itemView) {
        super(itemView);
    }

    /** The view with this id inside the item (getView). */
    public View a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /** Sets the text of the TextView with this id (setText). */
    public l a(int viewId, CharSequence text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }
}
