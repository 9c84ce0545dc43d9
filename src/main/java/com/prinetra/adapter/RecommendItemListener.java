/*
 * Receives a selected Bean_Getuserstoretuijian recommendation item.
 */
package com.prinetra.adapter;

import com.prinetra.commont.bean.Bean_Getuserstoretuijian;

public interface RecommendItemListener {

	public void onItemSelected(Bean_Getuserstoretuijian item) ;
	
}
