/*
 * Tests DefaultResponseBean.startParse directly, with no server, by giving it a bean class, a body
 * and flags, with the second and third arguments fixed at false and "u". It checks a successful
 * envelope with a nested list and page count, and a result whose field holds JSON as text. It also
 * checks a failing code that is kept in the requested bean, and the error flag, null body or
 * non-JSON body that each give an ErrorBean.
 */
package org.mivalor.comment.net.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.commont.bean.ListBean;

import org.elrivex.mini.util.JsonUtils;
import org.junit.Test;
import org.mivalor.comment.net.bean.Wf_BaseBean;

import java.util.List;

/** The envelope parser every response goes through. */
public class DefaultResponseBeanTest {
    private final DefaultResponseBean parser = new DefaultResponseBean();

    @Test
    public void nestedResultListAndPageCount() {
        String body = "{\"code\":1,\"message\":\"ok\",\"pagesize\":3,\"result\":[{\"novelid\":\"17\","
                + "\"bookname\":\"Rain\",\"islianzai\":1,\"lastchaptertime\":1700000000}]}";

        // pagesize 3 reaches getWf_pagesize, and lastchaptertime 1700000000 is read as a long.
        ListBean.BookList list = (ListBean.BookList) parser.startParse(ListBean.BookList.class, false, "u", body, false);

        assertTrue(list.isSucess());
        assertEquals(3, list.getWf_pagesize());
        Bean_Book book = list.getResult().get(0);
        assertEquals("Rain", book.getBookname());
        assertEquals(1700000000L, book.getLastchaptertime());
    }

    @Test
    public void jsonTextFieldParsesIntoRows() {
        // data holds a JSON array as a string, escaped once for Java and once for JSON; the parser
        // keeps it as text, so JsonUtils.parseArray is a second step.
        String body = "{\"code\":1,\"result\":[{\"sectionid\":2,\"data\":\"[{\\\"novelid\\\":\\\"6\\\",\\\"bookname\\\":\\\"Sky\\\"}]\"}]}";

        ListBean.BookHomeList home = (ListBean.BookHomeList) parser.startParse(ListBean.BookHomeList.class, false, "u", body, false);
        Bean_HomeList section = home.getResult().get(0);
        List<Bean_Book> books = JsonUtils.parseArray(section.getData(), Bean_Book.class);

        assertEquals("Sky", books.get(0).getBookname());
    }

    @Test
    public void failureCodeKeepsTheBeanAndMessage() {
        // Code -400 counts as failure, yet the parser still returns the requested class with its
        // code and message, and a null result is accepted.
        Wf_BaseBean bean = parser.startParse(ListBean.BookList.class, false, "u",
                "{\"code\":-400,\"message\":\"none\",\"result\":null}", false);

        assertTrue(bean instanceof ListBean.BookList);
        assertFalse(bean.isSucess());
        assertEquals(-400, bean.getWf_code());
        assertEquals("none", bean.getMessage());
    }

    @Test
    public void errorFlagEmptyOrBrokenBodyGiveErrorBean() {
        String ok = "{\"code\":1,\"result\":[]}";
        // A true last argument gives an ErrorBean even for a valid body with code 1.
        assertTrue(parser.startParse(ListBean.BookList.class, false, "u", ok, true) instanceof ErrorBean);
        assertTrue(parser.startParse(ListBean.BookList.class, false, "u", null, false) instanceof ErrorBean);
        assertTrue(parser.startParse(ListBean.BookList.class, false, "u", "<html>", false) instanceof ErrorBean);
        assertFalse(parser.startParse(ListBean.BookList.class, false, "u", "<html>", false).isSucess());
    }
}
