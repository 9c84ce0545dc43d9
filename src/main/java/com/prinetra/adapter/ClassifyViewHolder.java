/*
 * Per-row holder for the name TextView that ClassifyAdapter caches in each row's tag.
 */
package com.prinetra.adapter;

import android.widget.TextView;

public final class ClassifyViewHolder {
	final ClassifyAdapter adapter ;
	TextView nameView;
	
	public ClassifyViewHolder(ClassifyAdapter adapter){
		this.adapter = adapter ;
	}
	
}
