/*
 * Keeps the user's bookshelf records in one lazily opened database, shared by every method through
 * getDatabase(). Lookups by string id go through findBookByStringId, so isSelfBook and
 * isBookExists treat blank or non-digit ids as absent. Failures of type b are printed and turned
 * into null, false or an empty list.
 */
package com.prinetra.reader.helper;

import android.text.TextUtils;

import com.c.a.a.c.g;
import com.c.a.a_2;
import com.c.a.b.b;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.settings.ReaderSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户小说的管理
 */
public class BookShelfStore {
	private static a_2 database;

	public static a_2 getDatabase() {
		// Created on first call and cached in the static field so later calls reuse it.
		if (database == null) {
			database = a_2.a(
					com.e.a.b.a_2.a(), "tr_mybook1.db",
					1, new BookShelfDbListener());
		}
		return database;
	}

	/**
	 * 根据bookid查找书本信息
	 * 
	 * @param bookId
	 */
	public static Nomal_Book findBookById(long bookId) {
		try {
			return getDatabase().a(Nomal_Book.class, bookId);
		} catch (b e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Nomal_Book findBookByStringId(String id) {
		// Surrounding spaces are trimmed, so " 42 " finds book 42, but a minus sign fails
		// isDigitsOnly, so negative ids return null here.
		if(!TextUtils.isEmpty(id)&&TextUtils.isDigitsOnly(id.trim()))
			return findBookById(Long.parseLong(id.trim()));
		return null;
	}

	/**
	 * 存储一本小说到数据库
	 * 
	 * @param book
	 */
	public static boolean saveBook(Nomal_Book book) {
		// read_time is refreshed on every save, while favtetime is set only when no record with
		// this id exists yet.
		book.setRead_time(System.currentTimeMillis());

		Nomal_Book n_book = findBookById(book.getBookid());
		try {
			if (n_book != null) {
				getDatabase().a(book);
				return true;
			} else {
				book.setFavtetime(System.currentTimeMillis());
				getDatabase().b(book);
				return true;
			}
		} catch (b e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 查找book_self为1的书，按read_time排序
	 */
	public static List<Nomal_Book> getSelfBooks() {
		try {
			return getDatabase().b(
					g.a(Nomal_Book.class)
							.a("book_self", "=", "1")
							.a("read_time", true));
		} catch (b e) {
			e.printStackTrace();
		}
		return new ArrayList<Nomal_Book>();
	}
	
	
	public static void updateBook(Nomal_Book book){
		try {
			// A negative id also removes the LocalBookStore record keyed by the book's image
			// field.
			if(book.getBookid()<0){
				LocalBookStore.deleteLocalBook(book);
			}
			getDatabase().c(book);
			// Skipped when the call above throws b, since the catch follows both calls.
			ReaderSettings.getInstance().removeMarkList(book.getBookid()+"");
		} catch (b e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 判断book_self是否为1
	 * 
	 * @param bookid
	 */
	public static boolean isSelfBook(String bookid) {
		if(findBookByStringId(bookid)!=null){
			return findBookByStringId(bookid).getBook_self() == 1;
		}
		return false;
	}

	/**
	 * 查找book_history为1的书，按read_time排序
	 */
	public static List<Nomal_Book> getHistoryBooks() {
		try {
			return getDatabase().b(
					g.a(Nomal_Book.class)
							.a("book_history", "=",
									"1").a("read_time", true));
		} catch (b e) {
			e.printStackTrace();
		}
		return new ArrayList<Nomal_Book>();
	}

	public static boolean isBookExists(String bookKey) {
		return findBookByStringId(bookKey)!=null;
	}

}
