/*
 * Pairs a name and a more string with a list of Bean_Book, each set and read on its own.
 */
package com.prinetra.commont.bean;

import java.util.List;

/** A titled group of books with a "more" target. */
public class Bean_ShopTab extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * more is plain text, and this class does not resolve or check it.
     */
    private String more;
    private List<Bean_Book> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this bean.
     */
    public List<Bean_Book> getData() {
        return data;
    }

    public void setData(List<Bean_Book> data) {
        this.data = data;
    }
}
