/*
 * Callback given the selected Bean_Book itself instead of a list position.
 */
package com.prinetra.adapter;

import com.prinetra.commont.bean.Bean_Book;

public interface BookSelectListener {

	public void onBookSelected(Bean_Book book);
}
