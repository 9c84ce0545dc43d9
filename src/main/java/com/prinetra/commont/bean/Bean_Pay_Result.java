/*
 * Wraps the list of pay methods. ListBean.Pay_List carries it as its result.
 */
package com.prinetra.commont.bean;

import java.util.ArrayList;

/** Pay methods offered to the user. */
public class Bean_Pay_Result extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * Declared as ArrayList, so the setter takes only that type; the list is null until set.
     */
    private ArrayList<Bean_Pay_List_Item> list;

    public ArrayList<Bean_Pay_List_Item> getList() {
        return list;
    }

    public void setList(ArrayList<Bean_Pay_List_Item> list) {
        this.list = list;
    }
}
