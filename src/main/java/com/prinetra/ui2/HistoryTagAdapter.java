/*
 * Builds one text tag per history keyword for SearchFragment's historyFlowLayout; loadHistory
 * creates this adapter over historyKeywords.
 */
package com.prinetra.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinetra.R;
import com.zhy.view.flowlayout.a_2;
import com.zhy.view.flowlayout.b;

import java.util.List;

//历史搜索
class HistoryTagAdapter extends b {

    final SearchFragment searchFragment;
    final LayoutInflater inflater;

    HistoryTagAdapter(SearchFragment searchFragment, List list, LayoutInflater inflater) {
        super(list);
        this.searchFragment = searchFragment;
        this.inflater = inflater;
    }

    @Override
    public View a(a_2 parent, int position, Object o) {
        // Inflated with historyFlowLayout as parent but not attached, so the parent only supplies
        // layout params.
        TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_item_tv,
                searchFragment.historyFlowLayout, false);
        // loadHistory stores null for a missing item key, and such an entry gives a blank tag.
        if (o != null) tv.setText(o.toString());
        return tv;
    }
}
