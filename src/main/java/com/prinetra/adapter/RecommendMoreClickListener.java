/*
 * Click handler bound to one recommendation item; it passes that item to onItemSelected on the
 * adapter's tabHolder field.
 */
package com.prinetra.adapter;

import android.view.View;

import com.prinetra.commont.bean.Bean_Getuserstoretuijian;

class RecommendMoreClickListener implements View.OnClickListener{

	final RecommendPagerAdapter adapter ;
	final Bean_Getuserstoretuijian item ;
	
	RecommendMoreClickListener(RecommendPagerAdapter adapter , Bean_Getuserstoretuijian item){
		this.adapter = adapter ;
		this.item = item ;
	}
	
	@Override
	public void onClick(View v) {
		adapter.tabHolder.onItemSelected(item);
	}

}
