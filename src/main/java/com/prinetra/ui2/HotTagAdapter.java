/*
 * Builds one coloured text tag per displayed hot keyword for SearchFragment's hotFlowLayout.
 */
package com.prinetra.ui2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinetra.R;
import com.zhy.view.flowlayout.a_2;
import com.zhy.view.flowlayout.b;

import java.util.List;

//热搜
class HotTagAdapter extends b {
    final SearchFragment searchFragment;
    final LayoutInflater inflater;

    HotTagAdapter(SearchFragment searchFragment, List list, LayoutInflater inflater) {
        super(list);
        this.searchFragment = searchFragment;
        this.inflater = inflater;
    }

    @Override
    public View a(a_2 parent, int position, Object o) {
        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_item_tv,
                searchFragment.hotFlowLayout, false);
        if (o != null) {
            tv.setText(o.toString());
            // position%4 cycles through the four tagColors, so positions 0 to 3 use each colour
            // once and position 5 reuses index 1, "#a785ff".
            tv.setTextColor(Color.parseColor(searchFragment.tagColors[position%4]));
        }
        return tv;
    }
}
