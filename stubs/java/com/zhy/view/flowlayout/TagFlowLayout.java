// Stands for TagFlowLayout (com.zhy.view.flowlayout): a flow layout whose children are the tags of
// a TagAdapter (com.zhy.view.flowlayout.b), each reporting taps to an OnTagClickListener (e).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends a_2 {

    private b adapter;
    private e tagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(b adapter) {
        this.adapter = adapter;
        a();
    }

    public void setOnTagClickListener(e listener) {
        tagClickListener = listener;
    }

    /** Rebuilds the tags from the adapter's list. */
    @SuppressWarnings("unchecked")
    public void a() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.a(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.a(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }
}
