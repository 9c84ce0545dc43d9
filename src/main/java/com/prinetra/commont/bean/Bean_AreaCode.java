/*
 * Holds three strings for one area code entry, a display name, the code and a short name, each
 * null until set, with plain getters and setters.
 */
package com.prinetra.commont.bean;

/** A phone area code. */
public class Bean_AreaCode extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String name;
    private String areaCode;
    private String abbName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAbbName() {
        return abbName;
    }

    public void setAbbName(String abbName) {
        this.abbName = abbName;
    }
}
