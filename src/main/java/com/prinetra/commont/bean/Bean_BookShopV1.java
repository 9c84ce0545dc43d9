/*
 * Holds one shop section with a name, a type string, a raw data string and a book list. The data
 * text and tr_booklist are kept apart: nothing here parses one into the other, and tr_booklist
 * stays null until it is set.
 */
package com.prinetra.commont.bean;

import java.util.List;

/** A shop section; data is JSON text of Bean_Book[]. */
public class Bean_BookShopV1 extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    private String data;
    private List<Bean_Book> tr_booklist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<Bean_Book> getTr_booklist() {
        return tr_booklist;
    }

    public void setTr_booklist(List<Bean_Book> tr_booklist) {
        this.tr_booklist = tr_booklist;
    }
}
