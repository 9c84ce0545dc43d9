/*
 * Holds one string, set either through the one-argument constructor or through the setter.
 */
package com.prinetra.commont.bean;

/** Text of an info dialog row. */
public class Bean_InfoDia extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String infoDia;

    /**
     * Leaves infoDia null, so callers using this form must call the setter before reading it.
     */
    public Bean_InfoDia() {
    }

    public Bean_InfoDia(String infoDia) {
        this.infoDia = infoDia;
    }

    public String getInfoDia() {
        return infoDia;
    }

    public void setInfoDia(String infoDia) {
        this.infoDia = infoDia;
    }
}
