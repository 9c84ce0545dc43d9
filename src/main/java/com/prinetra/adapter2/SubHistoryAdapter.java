/*
 * Renders one history entry. getView caches the memo, start, end and payment-name views in a
 * SubHistoryHolder tag. bindView fills them from a Bean_SubHistory, placing each value after a
 * label taken from string resources.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_SubHistory;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;
import org.elrivex.mini.util.TimeFormatter;

public class SubHistoryAdapter extends BaseItemAdapter<Base_Bean> {


    public SubHistoryAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }


    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.subhistory_row_layout);
        SubHistoryHolder holder = new SubHistoryHolder(this);
        holder.memo = (TextView) convertView.findViewById(R.id.item_memo);
        holder.startTime = (TextView) convertView.findViewById(R.id.item_startdatetime);
        holder.endTime = (TextView) convertView.findViewById(R.id.item_enddatetime);
        holder.payName = (TextView) convertView.findViewById(R.id.item_payname);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {

        SubHistoryHolder holder = (SubHistoryHolder) convertView.getTag();
        Bean_SubHistory history = (Bean_SubHistory) object;

        setText(holder.memo, history.getMoreMemo());

        // Each label is joined to its value with no separator added, so any spacing must come from
        // the resource string. Both times go through TimeFormatter.toDateTimeString.
        String starttime = activity.getString(R.string.formatter_starttime) + TimeFormatter.toDateTimeString(history.getStartdatetime());
        String endtime = activity.getString(R.string.formatter_endtime) + TimeFormatter.toDateTimeString(history.getEnddatetime());
        // The pay name is appended as it is, so a null name shows as the text "null".
        String payname = activity.getString(R.string.formatter_paymen_name) + history.getPayname();
        setText(holder.startTime, starttime);
        setText(holder.endTime, endtime);
        setText(holder.payName, payname);
    }
}
