/*
 * Renders a placeholder row: getView inflates layout_empty_view for every item without a holder or
 * tag, and bindView changes nothing, so the row shows the layout as inflated.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;

import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;

import org.elrivex.mini.ui.BaseItemAdapter;

public class EmptyAdapter extends BaseItemAdapter<Base_Bean> {

    public EmptyAdapter(View.OnClickListener clickListener){
        super(clickListener);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.layout_empty_view);
        return view;
    }

    @Override
    public void bindView(Base_Bean data, int position, View convertView) {

    }
}
