/*
 * Shows a countdown as six single digits: hours, minutes and seconds, each split into tens and
 * ones. getView caches the digit views in a CountdownHolder tag. bindView reads the section's
 * start and end times and either shows all zeros or starts a CountdownTimer that writes into that
 * same holder on each tick.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class CountdownAdapter extends BaseItemAdapter<Base_Bean> {


    public CountdownAdapter(View.OnClickListener onClickListener) {
        super(onClickListener);
    }


    @Override
    public View getView(Base_Bean object, int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.countdown_book_shelf_v1);
        CountdownHolder holder = new CountdownHolder(this);
        holder.hourTens = (TextView) convertView.findViewById(R.id.hourTensTextView);
        holder.hourOnes = (TextView) convertView.findViewById(R.id.hourOnesTextView);
        holder.minuteTens = (TextView) convertView.findViewById(R.id.minuteTensTextView);
        holder.minuteOnes = (TextView) convertView.findViewById(R.id.minuteOnesTextView);
        holder.secondTens = (TextView) convertView.findViewById(R.id.secondTensTextView);
        holder.secondOnes = (TextView) convertView.findViewById(R.id.secondOnesTextView);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(Base_Bean object, int position, View convertView) {
        Bean_HomeList section = (Bean_HomeList) object;
        CountdownHolder holder = (CountdownHolder) convertView.getTag();
        // A reused holder may still own a running timer from an earlier item. Cancelling it first
        // stops two timers from writing into the same digit views.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }

        // start and end times are in seconds
        long currentTime = System.currentTimeMillis() / 1000;
        // Both values must be numeric strings; anything else makes Long.parseLong throw
        // NumberFormatException.
        long startTime = Long.parseLong(section.getStarttime());
        long endTime = Long.parseLong(section.getEndtime());

        // Before the start or after the end, the display is all zeros and no timer runs. At
        // exactly the start or end second, the timer branch is taken.
        if (currentTime < startTime || currentTime > endTime) {
            setText(holder.hourTens, "0");
            setText(holder.hourOnes, "0");
            setText(holder.minuteTens, "0");
            setText(holder.minuteOnes, "0");
            setText(holder.secondTens, "0");
            setText(holder.secondOnes, "0");
        } else {
            // The remaining whole seconds become milliseconds plus 500. For example, an end 3725 s
            // away gives 3,725,500, and the timer then ticks once a second.
            long millisInFuture = (endTime - currentTime) * 1000 + 500;
            holder.timer = new CountdownTimer(this, millisInFuture, 1000, holder);
            holder.timer.start();
        }
    }
}
