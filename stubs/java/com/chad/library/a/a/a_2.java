// Stands for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.a.a.a_2): a
// RecyclerView.Adapter over a list (kept, not copied) whose items are inflated from one layout and
// filled by a(holder, item), with an optional header row (b(View)) and item click / long click
// listeners (a(g), a(h)).
package com.chad.library.a.a;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one header row is kept; BaseQuickAdapter also has footers, an empty view, load-more and
 * item animations, which this stub leaves out.
 */
public abstract class a_2<T, K extends l> extends RecyclerView.Adapter<K> {

    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_ITEM = 0;

    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;
    private g itemClickListener;
    private h itemLongClickListener;

    /** The context of the RecyclerView (mContext). */
    protected Context b_3;

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<T>();
    }

    /** Fills the holder of one item (convert). */
    protected abstract void a(K holder, T item);

    /** setOnItemClickListener. */
    public void a(g listener) {
        itemClickListener = listener;
    }

    /** setOnItemLongClickListener. */
    public void a(h listener) {
        itemLongClickListener = listener;
    }

    /** Adds a view to the header row, above the items (addHeaderView). */
    public void b(View header) {
        boolean first = headerLayout == null;
        if (first) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (first) {
            notifyItemInserted(0);
        }
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        b_3 = parent.getContext();
        if (viewType == TYPE_HEADER) {
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return (K) new l(headerLayout);
        }
        View itemView = LayoutInflater.from(b_3).inflate(layoutResId, parent, false);
        // This stub always builds a plain l and casts it to K, whereas BaseQuickAdapter creates an
        // instance of the adapter's K subclass by reflection.
        final K holder = (K) new l(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headerCount();
                if (itemClickListener != null && position >= 0) {
                    itemClickListener.a(a_2.this, v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - headerCount();
                return itemLongClickListener != null && position >= 0
                        && itemLongClickListener.a(a_2.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            a(holder, data.get(position - headerCount()));
        }
    }

    /** In a grid, the header row takes the full width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        b_3 = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup items = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? grid.getSpanCount()
                            : items.getSpanSize(position);
                }
            });
        }
    }
}
