package com.prinetra.commont.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.JSON;

/** The server envelope as fastjson maps it onto the response beans. */
public class ListBeanParseTest {

    @Test
    public void bookListEnvelopeGivesRowsAndSuccess() {
        String body = "{\"code\":1,\"message\":\"ok\",\"result\":[{\"novelid\":\"17\",\"bookname\":\"Rain\","
                + "\"islianzai\":1,\"lastchaptertime\":1700000000}]}";

        ListBean.BookList list = JSON.parseObject(body, ListBean.BookList.class);

        assertTrue(list.isSucess());
        assertEquals("ok", list.getMessage());
        assertEquals(1, list.getResult().size());
        Bean_Book book = list.getResult().get(0);
        assertEquals("17", book.getNovelid());
        assertEquals("Rain", book.getBookname());
        assertEquals(1, book.getIslianzai());
        assertEquals(1700000000L, book.getLastchaptertime());
    }

    @Test
    public void failureCodeIsNotSuccess() {
        ListBean.BookList list = JSON.parseObject("{\"code\":-400,\"message\":\"none\",\"result\":[]}",
                ListBean.BookList.class);

        assertFalse(list.isSucess());
        assertEquals(-400, list.getWf_code());
    }

    @Test
    public void homeSectionDataArrivesAsJsonTextOfBooks() {
        String body = "{\"code\":1,\"result\":[{\"sectionid\":2,\"name\":\"New\","
                + "\"data\":[{\"novelid\":\"5\",\"bookname\":\"Sea\"},{\"novelid\":\"6\",\"bookname\":\"Sky\"}]}]}";

        ListBean.BookHomeList home = JSON.parseObject(body, ListBean.BookHomeList.class);
        Bean_HomeList section = home.getResult().get(0);
        List<Bean_Book> books = JSON.parseArray(section.getData(), Bean_Book.class);

        assertEquals(2, section.getSectionid());
        assertEquals(2, books.size());
        assertEquals("6", books.get(1).getNovelid());
        assertEquals("Sky", books.get(1).getBookname());
    }
}
