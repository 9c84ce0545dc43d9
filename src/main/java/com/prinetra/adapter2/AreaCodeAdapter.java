/*
 * Renders one row of an area-code picker. getView inflates the row, caches its name, code and root
 * views in an AreaCodeHolder set as the view's tag, and sends root taps to the shared click
 * listener. bindView must then run on that same view, reading the holder back to fill in a
 * Bean_AreaCode.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_AreaCode;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class AreaCodeAdapter extends BaseItemAdapter<Base_Bean> {

    public AreaCodeAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.area_code_selector_row);
        AreaCodeHolder holder = new AreaCodeHolder(this);
        holder.name = (TextView) convertView.findViewById(R.id.area_name_text);
        holder.code = (TextView) convertView.findViewById(R.id.area_code_text);
        holder.root = (RelativeLayout) convertView.findViewById(R.id.root_layout);
        holder.root.setOnClickListener(clickListener);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        AreaCodeHolder holder = (AreaCodeHolder) convertView.getTag();
        Bean_AreaCode item = (Bean_AreaCode) object;
        holder.name.setText(item.getName());
        // The code gets a leading plus, so an area code of 86 shows as "+86".
        holder.code.setText("+" + item.getAreaCode());
        // Tagging the root with the bean lets the shared click listener, which receives this root
        // view, recover the chosen entry.
        holder.root.setTag(item);
    }
}
