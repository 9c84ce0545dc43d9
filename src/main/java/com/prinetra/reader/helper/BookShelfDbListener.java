/*
 * Listener passed when the bookshelf database is opened; its only callback is empty.
 */
package com.prinetra.reader.helper;

import com.c.a.a_2;
import com.c.a.d;

public class BookShelfDbListener implements d{

	@Override
	public void a(a_2 database, int oldVersion, int newVersion) {
	}

}
