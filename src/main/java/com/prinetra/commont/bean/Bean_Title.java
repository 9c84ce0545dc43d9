/*
 * Holds a title string and an int type, with constructors that set neither, one or both of them.
 */
package com.prinetra.commont.bean;

/** A title row of a list. */
public class Bean_Title extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String title;
    private int type;

    /**
     * Leaves title null and type 0.
     */
    public Bean_Title() {
    }

    /**
     * Sets only the title and leaves type at 0.
     */
    public Bean_Title(String title) {
        this.title = title;
    }

    /**
     * Sets both fields in one step, the same as calling both setters in turn.
     */
    public Bean_Title(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
