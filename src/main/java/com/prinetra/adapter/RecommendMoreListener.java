/*
 * Callback that takes a recommendation item through onMoreSelected.
 */
package com.prinetra.adapter;

import com.prinetra.commont.bean.Bean_Getuserstoretuijian;

public interface RecommendMoreListener {

	public void onMoreSelected(Bean_Getuserstoretuijian item) ;
	
}
