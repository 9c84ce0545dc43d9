/*
 * Holds local and draft books in a separate, lazily opened database, looked up by a string id.
 * deleteLocalBook uses the shelf book's image field as that id.
 */
package com.prinetra.reader.helper;

import android.util.Log;

import com.c.a.a_2;
import com.c.a.b.b;
import com.prinetra.commont.dbbean.Local_Book;
import com.prinetra.commont.dbbean.Nomal_Book;

/**
 * 本地小说数据库和草稿箱小说
 * 
 */
public class LocalBookStore {

    private static a_2 database;

    public static a_2 getDatabase() {
	if (database == null) {
	    database = a_2.a(com.e.a.b.a_2.a(),
		    "local_mybook.db", 1, new LocalBookDbListener());
	}
	return database;
    }

    /**
     * 查找一本草稿
     * 
     * @param id
     */
    public static Local_Book findLocalBook(String id) {
	try {
	    return getDatabase().a(Local_Book.class, id);
	} catch (b e) {
	    e.printStackTrace();
	}
	return null;
    }



    public static void deleteLocalBook(Nomal_Book book) {
	try {
		// Only the log call depends on this check; the call below runs whether or not a record was
		// found.
		if(isLocalBookExists(book.getBookimage()))
			Log.i("LocalBook", "delete");
	    getDatabase().c(findLocalBook(book.getBookimage()));
	} catch (b e) {
	    e.printStackTrace();
	}
    }

    

    /**
     * 找到一本小说草稿
     * 
     * @param id
     */
    public static boolean isLocalBookExists(String id) {
	return findLocalBook(id)!=null;
    }


}
