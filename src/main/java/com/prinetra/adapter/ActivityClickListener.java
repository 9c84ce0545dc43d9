/*
 * Click handler for one row of ActivityListAdapter: it reports the row's item to the adapter's
 * listener, stores the row as selectedPosition and redraws every row.
 */
package com.prinetra.adapter;

import android.view.View;

class ActivityClickListener implements View.OnClickListener{

	final ActivityListAdapter adapter ;
	final int position ;
	
	ActivityClickListener(ActivityListAdapter adapter,int position){
		this.position = position ;
		this.adapter = adapter ;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onActivitySelected(adapter.items.get(position));
		adapter.selectedPosition = position ;
		adapter.notifyDataSetChanged();
	}

}
