package com.prinetra.reader.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinetra.commont.dbbean.Nomal_Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The local shelf: shelf and history flags, newest read first, removal. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfStoreTest {

    /** Robolectric keeps static fields: drop the store an earlier test of this JVM opened. */
    @org.junit.Before
    public void freshStore() throws Exception {
        java.lang.reflect.Field database = BookShelfStore.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
    }

    private static Nomal_Book book(long id, int self, int history) throws InterruptedException {
        Nomal_Book book = new Nomal_Book();
        book.setBookid(id);
        book.setBookname("book " + id);
        book.setBook_self(self);
        book.setBook_history(history);
        assertTrue(BookShelfStore.saveBook(book));
        Thread.sleep(5);
        return book;
    }

    @Test
    public void shelfAndHistoryListsAreFilteredAndNewestFirst() throws Exception {
        book(1, 1, 0);
        book(2, 0, 1);
        book(3, 1, 1);
        Nomal_Book first = BookShelfStore.findBookById(1);
        BookShelfStore.saveBook(first);

        List<Nomal_Book> shelf = BookShelfStore.getSelfBooks();
        assertEquals(2, shelf.size());
        assertEquals(1, shelf.get(0).getBookid());
        assertEquals(3, shelf.get(1).getBookid());
        List<Nomal_Book> history = BookShelfStore.getHistoryBooks();
        assertEquals(3, history.get(0).getBookid());
        assertEquals(2, history.get(1).getBookid());
        assertTrue(BookShelfStore.isSelfBook("3"));
        assertFalse(BookShelfStore.isSelfBook("2"));
    }

    @Test
    public void savingAgainUpdatesAndRemovalDeletes() throws Exception {
        Nomal_Book book = book(7, 1, 0);
        long added = BookShelfStore.findBookById(7).getFavtetime();
        book.setBook_self(0);
        BookShelfStore.saveBook(book);
        assertFalse(BookShelfStore.isSelfBook("7"));
        assertEquals(added, BookShelfStore.findBookById(7).getFavtetime());

        BookShelfStore.updateBook(book);
        assertNull(BookShelfStore.findBookByStringId("7"));
        assertNull(BookShelfStore.findBookByStringId("x7"));
    }
}
