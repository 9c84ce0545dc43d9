/*
 * Holds a title and a content string, each null until set; Bean_Desc2 extends it without adding
 * fields.
 */
package com.prinetra.commont.bean;

/** A titled text. */
public class Bean_Desc extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
