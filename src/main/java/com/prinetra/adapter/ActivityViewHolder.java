/*
 * Holds one activity row's title, tag image, price, info and container views, looked up once by id
 * in item_activitys, so ActivityListAdapter's bindViewHolder only sets their contents. The
 * container's selected state marks the chosen row.
 */
package com.prinetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtano.app.R;

class ActivityViewHolder extends RecyclerView.ViewHolder {

	final ActivityListAdapter adapter ;
	final TextView titleView ;
	final ImageView tagImage ;
	final TextView priceView ;
	final TextView infoView ;
	final RelativeLayout container ;
	
	public ActivityViewHolder(ActivityListAdapter activityListAdapter, View itemView) {
		super(itemView);
		this.adapter = activityListAdapter ;
		titleView = (TextView) itemView.findViewById(R.id.item_activity_title) ;
		tagImage = (ImageView) itemView.findViewById(R.id.item_activity_tag) ;
		priceView = (TextView) itemView.findViewById(R.id.item_activity_coin_num) ;
		infoView  = (TextView) itemView.findViewById(R.id.item_activity_info) ;
		container = (RelativeLayout) itemView.findViewById(R.id.item_activity_container) ;
	}

}
