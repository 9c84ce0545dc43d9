/*
 * Stores and reads back plain entity classes through a_2 under Robolectric. The first test covers
 * saving, looking up by a long key and by a String key, updating through a freshly opened handle,
 * and deleting. The second covers an equality filter combined with ordering by one column. Each
 * test opens its own database name, so rows saved in one test never show up in the other.
 */
package com.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.c.a.a.c.g;
import com.c.a.b.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ORM stand-in keeps entities in SQLite: by id (long or String), and by an "=" + order query. */
@RunWith(RobolectricTestRunner.class)
public class DbStoreTest {

    /** Id by the first declared field, like a shelf book. */
    public static class Book {
        /**
         * The long key the lookups use: a_2.a(Book.class, 7L) is expected to return the row saved
         * with bookid 7.
         */
        private long bookid;
        private String name;
        /**
         * book_self and read_time are the filter and sort columns of whereEqualsOrderByDescending,
         * which names them by these field names as strings.
         */
        private int book_self;
        private long read_time;

        public Book() {
        }

        Book(long bookid, String name, int bookSelf, long readTime) {
            this.bookid = bookid;
            this.name = name;
            this.book_self = bookSelf;
            this.read_time = readTime;
        }

        public long getBookid() { return bookid; }
        public void setBookid(long bookid) { this.bookid = bookid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getBook_self() { return book_self; }
        public void setBook_self(int bookSelf) { this.book_self = bookSelf; }
        public long getRead_time() { return read_time; }
        public void setRead_time(long readTime) { this.read_time = readTime; }
    }

    /** A String id (an image path), like a local book. */
    public static class Draft {
        /**
         * The String key of a Draft; the test looks it up by the same path string.
         */
        private String bookimage;
        private String title;

        public String getBookimage() { return bookimage; }
        public void setBookimage(String bookimage) { this.bookimage = bookimage; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    /**
     * Always version 1 with a null last argument; opening a name again must reach the rows saved
     * under it, which the update check relies on.
     */
    private static a_2 open(String name) {
        return a_2.a(RuntimeEnvironment.getApplication(), name, 1, null);
    }

    @Test
    public void saveFindUpdateDelete() throws b {
        a_2 db = open("crud.db");
        // Book 7 is stored; key 8 was never saved, so its lookup must give null rather than throw.
        db.b(new Book(7, "first", 1, 10));
        assertEquals("first", db.a(Book.class, 7L).getName());
        assertNull(db.a(Book.class, 8L));
        try {
            // Saving the same id a second time must throw b, and "first" stays stored.
            db.b(new Book(7, "again", 1, 10));
            fail("a second save of one id must fail");
        } catch (b expected) {
            // the stored row stays
        }

        Book changed = new Book(7, "second", 0, 20);
        // A new object with the same id 7 carries the changed name and read_time.
        db.a(changed);
        // Read through a newly opened handle, so the check sees what was stored rather than
        // anything held by db.
        Book found = open("crud.db").a(Book.class, 7L);
        assertEquals("second", found.getName());
        assertEquals(20, found.getRead_time());

        db.c(found);
        assertNull(db.a(Book.class, 7L));

        Draft draft = new Draft();
        draft.setBookimage("/sdcard/books/a.jpg");
        draft.setTitle("draft");
        db.b(draft);
        assertEquals("draft", db.a(Draft.class, "/sdcard/books/a.jpg").getTitle());
        db.c(draft);
        assertNull(db.a(Draft.class, "/sdcard/books/a.jpg"));
        // A null entity must pass without an exception.
        db.c(null);
    }

    @Test
    public void whereEqualsOrderByDescending() throws b {
        // Three of the five books have book_self 1, with read_time 100, 300 and 200.
        a_2 db = open("query.db");
        db.b(new Book(1, "a", 1, 100));
        db.b(new Book(2, "b", 0, 500));
        db.b(new Book(3, "c", 1, 300));
        db.b(new Book(4, "d", 1, 200));
        db.b(new Book(5, "e", 0, 50));

        // The filter keeps books 1 (100), 3 (300) and 4 (200); true orders by read_time
        // descending, giving 3, 4, 1. The value is passed as the string "1" here and as the int 0
        // below, and both must match the int column.
        List<Book> shelf = db.b(g.a(Book.class).a("book_self", "=", "1").a("read_time", true));
        List<Long> ids = new ArrayList<Long>();
        for (Book book : shelf) {
            ids.add(book.getBookid());
        }
        assertEquals(java.util.Arrays.asList(3L, 4L, 1L), ids);

        // false orders ascending, so book 5 (read_time 50) comes before book 2 (500).
        List<Book> ascending = db.b(g.a(Book.class).a("book_self", "=", 0).a("read_time", false));
        assertEquals(2, ascending.size());
        assertEquals(5, ascending.get(0).getBookid());
        assertEquals(2, ascending.get(1).getBookid());
    }
}
