/*
 * Groups a type string with a list of key strings. ListBean.HotKeysList carries a list of these
 * groups.
 */
package com.prinetra.commont.bean;

import java.util.List;

/** Hot search keys. */
public class Bean_HotKeys extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * The list is stored and returned exactly as given, without a copy.
     */
    private List<String> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
